/*
 * Converts inspection records between the generated API DTOs and the app's domain models, and
 * builds an API DTO from an edit draft. Each mapper fills display names by trying the extended
 * (joined) objects first, then catalog names, then an empty string. Server date strings are kept
 * verbatim next to their parsed epoch millis, so that toDto can send an unchanged date back
 * exactly as it was received and reformat only dates the user changed.
 */
package ru.ixvelin.union.inspections.data.mapper

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import org.openapitools.client.models.InspectionAccountingObjectIndicatorRecordDto
import org.openapitools.client.models.InspectionAccountingObjectRecordDto
import org.openapitools.client.models.InspectionDto
import org.openapitools.client.models.InspectionLocationRecordDto

import ru.ixvelin.union.inspections.domain.InspectionAccountingObjectRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionDateDomain
import ru.ixvelin.union.inspections.domain.InspectionDomain
import ru.ixvelin.union.inspections.domain.InspectionDraftDomain
import ru.ixvelin.union.inspections.domain.InspectionIndicatorRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionLocationRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionStatus

/**
 * A null or blank name falls back to catalogItemName, or to "" when that is also null. The status
 * is resolved from inspectionStatusId when present, otherwise from the extended status id. The
 * executor name joins only the non-null name parts, so lastname "Ivanov", a null firstname and
 * patronymic "P" give "Ivanov P". If every part is null or blank, the joined text is blank and the
 * executor's catalogItemName is used instead.
 */
fun InspectionDto.toDomain(): InspectionDomain =
    InspectionDomain(
        id = id,
        deleted = deleted,
        version = version,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        name = name.orEmpty().ifBlank { catalogItemName.orEmpty() },
        inspectionStatusId = inspectionStatusId,
        status = InspectionStatus.fromId(inspectionStatusId ?: extendedInspectionStatus?.id),
        balanceUnitId = balanceUnitId,
        balanceUnitName = extendedBalanceUnit?.name ?: extendedBalanceUnit?.catalogItemName,
        structuralUnitId = structuralUnitId,
        structuralUnitName = extendedStructuralUnit?.name ?: extendedStructuralUnit?.catalogItemName,
        executorId = executorId,
        executorName = extendedExecutor?.let { employee ->
            listOfNotNull(employee.lastname, employee.firstname, employee.patronymic)
                .joinToString(" ")
                .ifBlank { employee.catalogItemName.orEmpty() }
        },
        executorBalanceUnitId = executorBalanceUnitId,
        executorStructuralUnitId = executorStructuralUnitId,
        plannedStart = plannedStartDate?.toInspectionDate(),
        plannedEnd = plannedEndDate?.toInspectionDate(),
        actualStart = startDate?.toInspectionDate(),
        actualEnd = endDate?.toInspectionDate(),
        accountingObjectRecordsCount = accountingObjectRecordsCount,
        verifiedAccountingObjectRecordsCount = verifiedAccountingObjectRecordsCount,
        locationRecordsCount = locationRecordsCount,
        verifiedLocationRecordsCount = verifiedLocationRecordsCount,
        accountingObjectIndicatorRecordsCount = accountingObjectIndicatorRecordsCount,
        filledAccountingObjectIndicatorRecordsCount = filledAccountingObjectIndicatorRecordsCount,
        nomenclatureApplicationsCount = nomenclatureApplicationsCount,
    )

/**
 * The raw string is kept as value even when parsing fails and epochMillis is null.
 */
private fun String.toInspectionDate(): InspectionDateDomain =
    InspectionDateDomain(value = this, epochMillis = toEpochMillis())

/**
 * Fields of an existing inspection are copied through. When inspection is null, id becomes "" and
 * deleted becomes false, and the author's login and the author employee's unit ids fill the
 * creator and unit fields. Executor values from the draft take priority over the inspection's.
 * Actual start and end are resent as their original server strings.
 */
fun InspectionDraftDomain.toDto(): InspectionDto {
    val actualInspection = inspection
    val employee = author?.employee
    val executorDraft = executor
    return InspectionDto(
        id = actualInspection?.id.orEmpty(),
        deleted = actualInspection?.deleted ?: false,
        version = actualInspection?.version,
        dateInsert = actualInspection?.dateInsert,
        dateUpdate = actualInspection?.dateUpdate,
        catalogItemName = actualInspection?.catalogItemName,
        code = actualInspection?.code,
        userInserted = actualInspection?.userInserted ?: author?.login,
        userUpdated = actualInspection?.userUpdated,
        name = name.trim(),
        balanceUnitId = actualInspection?.balanceUnitId ?: employee?.balanceUnitId,
        structuralUnitId = actualInspection?.structuralUnitId ?: employee?.structuralUnitId,
        plannedStartDate = plannedStartDate.toRequestDate(actualInspection?.plannedStart),
        plannedEndDate = plannedEndDate.toRequestDate(actualInspection?.plannedEnd),
        inspectionStatusId = actualInspection?.inspectionStatusId,
        executorId = executorDraft?.id ?: actualInspection?.executorId,
        executorBalanceUnitId = executorDraft?.balanceUnitId ?: actualInspection?.executorBalanceUnitId,
        executorStructuralUnitId = executorDraft?.structuralUnitId ?: actualInspection?.executorStructuralUnitId,
        startDate = actualInspection?.actualStart?.value,
        endDate = actualInspection?.actualEnd?.value,
        accountingObjectRecordsCount = actualInspection?.accountingObjectRecordsCount,
        verifiedAccountingObjectRecordsCount = actualInspection?.verifiedAccountingObjectRecordsCount,
        locationRecordsCount = actualInspection?.locationRecordsCount,
        verifiedLocationRecordsCount = actualInspection?.verifiedLocationRecordsCount,
        accountingObjectIndicatorRecordsCount = actualInspection?.accountingObjectIndicatorRecordsCount,
        filledAccountingObjectIndicatorRecordsCount = actualInspection?.filledAccountingObjectIndicatorRecordsCount,
        nomenclatureApplicationsCount = actualInspection?.nomenclatureApplicationsCount,
    )
}

// Keeps the original server string when the date was not changed.
private fun Long?.toRequestDate(original: InspectionDateDomain?): String? {
    // With no original date, a non-null draft value never equals null and is always formatted. If
    // the original string failed to parse, its epochMillis is null, so a null draft value also
    // returns that original string.
    if (this == original?.epochMillis) return original?.value
    return this?.let {
        // The value is rendered in the device's default zone as ISO-8601 with an offset. Per
        // OffsetDateTime.toString, seconds are omitted when they are zero.
        Instant.ofEpochMilli(it)
            .atZone(ZoneId.systemDefault())
            .toOffsetDateTime()
            .toString()
    }
}

/**
 * The name is taken from the extended object's name, then its catalogItemName, then the record's
 * own catalogItemName, then "". Missing indicator counts become 0, and a missing
 * accountingObjectId becomes "".
 */
fun InspectionAccountingObjectRecordDto.toDomain(): InspectionAccountingObjectRecordDomain =
    InspectionAccountingObjectRecordDomain(
        id = id,
        deleted = deleted,
        version = version,
        inspectionId = inspectionId,
        accountingObjectId = accountingObjectId.orEmpty(),
        name = extendedAccountingObject?.name
            ?: extendedAccountingObject?.catalogItemName
            ?: catalogItemName
            ?: "",
        inventoryNumber = extendedAccountingObject?.inventoryNumber,
        factoryNumber = extendedAccountingObject?.factoryNumber,
        statusId = statusId ?: extendedStatus?.id,
        statusName = extendedStatus?.name,
        comment = comment.orEmpty(),
        indicatorsCount = indicatorsCount ?: 0L,
        filledIndicatorsCount = filledIndicatorsCount ?: 0L,
        barcodeValue = extendedAccountingObject?.barcodeValue,
        rfidValue = extendedAccountingObject?.rfidValue,
    )

/**
 * The name falls back from the extended location's name to the record's catalogItemName and then
 * to "". A missing locationId becomes "".
 */
fun InspectionLocationRecordDto.toDomain(): InspectionLocationRecordDomain =
    InspectionLocationRecordDomain(
        id = id,
        deleted = deleted,
        version = version,
        inspectionId = inspectionId,
        locationId = locationId.orEmpty(),
        name = extendedLocation?.name ?: catalogItemName ?: "",
        locationTypeId = extendedLocation?.locationTypeId,
    )

/**
 * The name is read through two levels of extended objects and becomes "" if any link is missing.
 * statusId tries statusId, then the raw status field, then the extended status id. statusName
 * prefers the extended status name and falls back to the raw status.
 */
fun InspectionAccountingObjectIndicatorRecordDto.toDomain(): InspectionIndicatorRecordDomain =
    InspectionIndicatorRecordDomain(
        id = id.orEmpty(),
        name = extendedAccountingObjectControlIndicator?.extendedControlIndicator?.name
            ?: extendedAccountingObjectControlIndicator?.extendedControlIndicator?.catalogItemName
            ?: "",
        unit = extendedAccountingObjectControlIndicator
            ?.extendedControlIndicator
            ?.extendedMeasurementUnit
            ?.name,
        value = value,
        delta = delta,
        statusId = statusId ?: status ?: extendedStatus?.id,
        statusName = extendedStatus?.name ?: status,
    )

// Tries offset date-time, then instant, then local date-time in the system zone.
private fun String.toEpochMillis(): Long? {
    // Blank input yields null without attempting any parse.
    if (isBlank()) return null
    
    // runCatching turns parse exceptions into failures, so unparseable input never throws out of
    // this function.
    val resultOffset = runCatching { OffsetDateTime.parse(this).toInstant().toEpochMilli() }
    if (resultOffset.isSuccess) return resultOffset.getOrNull()
    
    val resultInstant = runCatching { Instant.parse(this).toEpochMilli() }
    if (resultInstant.isSuccess) return resultInstant.getOrNull()
    
    val resultLocal = runCatching { 
        // This last attempt covers strings without an offset, which are read as local time in the
        // device zone. A date-only string fails all three attempts.
        LocalDateTime.parse(this, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }
    if (resultLocal.isSuccess) return resultLocal.getOrNull()
    
    // Null here means no format matched. The caller then keeps the raw string with null millis.
    return null
}
