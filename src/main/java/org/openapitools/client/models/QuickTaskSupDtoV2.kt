/*
 * Pairs a QuickTaskDtoV2 with its list of remains records for Moshi; both default to null, so
 * either may be omitted.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class QuickTaskSupDtoV2(
    @Json(name = "nomenclatureApplicationDto")
    val nomenclatureApplicationDto: QuickTaskDtoV2? = null,
    
    @Json(name = "nomenclatureApplicationRemainsRecordDtos")
    val nomenclatureApplicationRemainsRecordDtos: List<QuickTaskRemainsRecordDtoV2>? = null
)
