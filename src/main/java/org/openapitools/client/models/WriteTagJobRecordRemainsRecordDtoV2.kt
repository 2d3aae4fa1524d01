/*
 * Groups one write-tag job DTO with two lists of related record DTOs as one JSON object.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a missing list stays distinct from an empty
 * one.
 */
data class WriteTagJobRecordRemainsRecordDtoV2 (

    @Json(name = "writeTagJobDto")
    val writeTagJobDto: WriteTagJobDtoV2? = null,

    @Json(name = "extendedWriteTagJobRecordsDtos")
    val extendedWriteTagJobRecordsDtos: List<WriteTagJobRecordDtoV2>? = null,

    @Json(name = "extendedWriteTagJobRemainsRecordsDtos")
    val extendedWriteTagJobRemainsRecordsDtos: List<WriteTagJobRemainsRecordDtoV2>? = null

)
