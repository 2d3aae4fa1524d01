/*
 * Bundles one inspection with its accounting-object and location records into a single
 * Moshi-mapped request body.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only inspectionDto lacks a default; both record lists start empty and are never null.
 */
data class InspectionSaveRequest(

    @Json(name = "inspectionDto")
    val inspectionDto: InspectionDto,

    @Json(name = "inspectionAccountingObjectRecordDtos")
    val inspectionAccountingObjectRecordDtos: List<InspectionAccountingObjectRecordDto> = emptyList(),

    @Json(name = "inspectionLocationRecordDtos")
    val inspectionLocationRecordDtos: List<InspectionLocationRecordDto> = emptyList()
)
