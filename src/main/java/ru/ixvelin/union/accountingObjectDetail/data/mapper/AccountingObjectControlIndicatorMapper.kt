/*
 * Builds AccountingObjectControlIndicatorDomain from either a network DTO or a local database row,
 * so both sources end up in the same domain shape. The DTO path reads indicator type and unit from
 * objects nested in the DTO. The database path gets them from a separately loaded
 * ControlIndicatorDb and MeasurementUnitsDb passed in by the caller. Both paths convert dates with
 * getMillisDateFromServerFormat and map every history entry through the history mapper for their
 * source, keeping list order.
 */
package ru.ixvelin.union.accountingObjectDetail.data.mapper

import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorDb
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorHistoryDb
import com.example.union_sync_impl.entity.ControlIndicatorDb
import com.example.union_sync_impl.entity.MeasurementUnitsDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat

import org.openapitools.client.models.AccountingObjectControlIndicatorDto
import org.openapitools.client.models.AccountingObjectControlIndicatorHistoryDto

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorHistoryDomain

/**
 * Маппинг контрольного показателя объекта учета из DTO в доменную модель.
 */
fun AccountingObjectControlIndicatorDto.toDomain(
    history: List<AccountingObjectControlIndicatorHistoryDto>,
): AccountingObjectControlIndicatorDomain {
    // The name falls back step by step: nested indicator name, then its catalogItemName, then the
    // DTO's own catalogItemName, then code, else an empty string; with no nested indicator, no
    // catalogItemName and code "T-1", the name is "T-1". Without the nested indicator, typeId and
    // unit are null.
    return AccountingObjectControlIndicatorDomain(
        id = id,
        name = extendedControlIndicator?.name ?: extendedControlIndicator?.catalogItemName ?: catalogItemName ?: code ?: "",
        typeId = extendedControlIndicator?.controlIndicatorTypeId,
        unit = extendedControlIndicator?.extendedMeasurementUnit?.name,
        minValue = minValue,
        maxValue = maxValue,
        actualValue = actualValue,
        normalValue = normalValue,
        statusId = statusId,
        lastCheckDate = getMillisDateFromServerFormat(lastCheckDate),
        remainingUntilMaintenance = remainingUntilMaintenance,
        serviceInterval = serviceInterval,
        history = history.map { it.toDomain() },
    )
}

/**
 * Маппинг контрольного показателя объекта учета из базы данных в доменную модель.
 */
fun AccountingObjectControlIndicatorDb.toDomain(
    controlIndicator: ControlIndicatorDb?,
    measurementUnit: MeasurementUnitsDb?,
    history: List<AccountingObjectControlIndicatorHistoryDb>,
): AccountingObjectControlIndicatorDomain {
    // Uses the same name fallback as the DTO mapper, but on the passed controlIndicator; when the
    // caller passes null for controlIndicator or measurementUnit, typeId or unit stays null and
    // the name comes from the row's own fields.
    return AccountingObjectControlIndicatorDomain(
        id = id,
        name = controlIndicator?.name
            ?: controlIndicator?.catalogItemName
            ?: catalogItemName
            ?: code
            ?: "",
        typeId = controlIndicator?.controlIndicatorTypeId,
        unit = measurementUnit?.name,
        minValue = minValue,
        maxValue = maxValue,
        actualValue = actualValue,
        normalValue = normalValue,
        statusId = statusId,
        lastCheckDate = getMillisDateFromServerFormat(lastCheckDate),
        remainingUntilMaintenance = remainingUntilMaintenance,
        serviceInterval = serviceInterval,
        history = history.map { it.toDomain() },
    )
}

/**
 * changeTypeName comes from the nested extendedChangeType and is null when that is absent.
 */
private fun AccountingObjectControlIndicatorHistoryDto.toDomain(): AccountingObjectControlIndicatorHistoryDomain =
    AccountingObjectControlIndicatorHistoryDomain(
        id = id,
        changeDate = getMillisDateFromServerFormat(changeDate),
        value = value,
        minValue = minValue,
        comment = comment,
        changeTypeId = changeTypeId,
        changeTypeName = extendedChangeType?.name,
    )

/**
 * The database history row carries no change type name, so changeTypeName is always null here;
 * being internal, it can be reused elsewhere in the module.
 */
internal fun AccountingObjectControlIndicatorHistoryDb.toDomain(): AccountingObjectControlIndicatorHistoryDomain =
    AccountingObjectControlIndicatorHistoryDomain(
        id = id,
        changeDate = getMillisDateFromServerFormat(changeDate),
        value = value,
        minValue = minValue,
        comment = comment,
        changeTypeId = changeTypeId,
        changeTypeName = null,
    )
