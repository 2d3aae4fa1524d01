/*
 * Describes one inspection with its audit fields, its planned and actual start and end dates,
 * status, executor and progress counters. Dates stay as raw strings, and counters are nullable
 * Longs. Several references come twice, once as a plain id and once as an embedded object, for
 * example balanceUnitId alongside extendedBalanceUnit, or inspectionStatusId alongside
 * extendedInspectionStatus. The class implements DeletedItemDto through id and deleted.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id is required, deleted defaults to false and every other field to null. The paired id and
 * embedded fields are independent constructor values, so a copy that changes balanceUnitId leaves
 * extendedBalanceUnit as it was. Each counter, such as 3 verified out of 10 accounting object
 * records, is kept exactly as given, and the class computes nothing from these counts, not even a
 * share such as 30 percent.
 */
data class InspectionDto(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "balanceUnitId")
    val balanceUnitId: String? = null,

    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,

    @Json(name = "plannedStartDate")
    val plannedStartDate: String? = null,

    @Json(name = "plannedEndDate")
    val plannedEndDate: String? = null,

    @Json(name = "inspectionStatusId")
    val inspectionStatusId: String? = null,

    @Json(name = "executorId")
    val executorId: String? = null,

    @Json(name = "executorBalanceUnitId")
    val executorBalanceUnitId: String? = null,

    @Json(name = "executorStructuralUnitId")
    val executorStructuralUnitId: String? = null,

    @Json(name = "startDate")
    val startDate: String? = null,

    @Json(name = "endDate")
    val endDate: String? = null,

    @Json(name = "accountingObjectRecordsCount")
    val accountingObjectRecordsCount: Long? = null,

    @Json(name = "verifiedAccountingObjectRecordsCount")
    val verifiedAccountingObjectRecordsCount: Long? = null,

    @Json(name = "locationRecordsCount")
    val locationRecordsCount: Long? = null,

    @Json(name = "verifiedLocationRecordsCount")
    val verifiedLocationRecordsCount: Long? = null,

    @Json(name = "accountingObjectIndicatorRecordsCount")
    val accountingObjectIndicatorRecordsCount: Long? = null,

    @Json(name = "filledAccountingObjectIndicatorRecordsCount")
    val filledAccountingObjectIndicatorRecordsCount: Long? = null,

    @Json(name = "nomenclatureApplicationsCount")
    val nomenclatureApplicationsCount: Long? = null,

    @Json(name = "extendedBalanceUnit")
    val extendedBalanceUnit: BalanceUnitDtoV2? = null,

    @Json(name = "extendedStructuralUnit")
    val extendedStructuralUnit: StructuralUnitDtoV2? = null,

    @Json(name = "extendedInspectionStatus")
    val extendedInspectionStatus: EnumDtoV2? = null,
    @Json(name = "extendedExecutor")
    val extendedExecutor: EmployeeDtoV2? = null
) : DeletedItemDto
