/*
 * Converts a control indicator attached to an accounting object between the server DTO and the
 * local database row. toDb parses dateInsert and dateUpdate from the server format into millis,
 * and toDto formats them back. The limits, values, status, last check date and maintenance fields
 * are carried over untouched in both directions.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.AccountingObjectControlIndicatorDto

/**
 * Fields go in by position, so this list must follow the row constructor's parameter order.
 * Reordering the constructor without updating this call shifts values between columns of matching
 * type.
 */
fun AccountingObjectControlIndicatorDto.toDb(): AccountingObjectControlIndicatorDb {
    return AccountingObjectControlIndicatorDb(
        id,
        deleted,
        dateInsert.getMillisDateFromServerFormat(),
        dateUpdate.getMillisDateFromServerFormat(),
        userInserted,
        userUpdated,
        catalogItemName,
        code,
        accountingObjectId,
        controlIndicatorId,
        minValue,
        maxValue,
        actualValue,
        normalValue,
        statusId,
        lastCheckDate,
        remainingUntilMaintenance,
        serviceInterval
    )
}

/**
 * Named arguments make this direction independent of parameter order. A row whose cancel is null
 * goes out as not deleted.
 */
fun AccountingObjectControlIndicatorDb.toDto(): AccountingObjectControlIndicatorDto {
    return AccountingObjectControlIndicatorDto(
        id = id,
        deleted = cancel ?: false,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        accountingObjectId = accountingObjectId,
        controlIndicatorId = controlIndicatorId,
        minValue = minValue,
        maxValue = maxValue,
        actualValue = actualValue,
        normalValue = normalValue,
        statusId = statusId,
        lastCheckDate = lastCheckDate,
        remainingUntilMaintenance = remainingUntilMaintenance,
        serviceInterval = serviceInterval
    )
}
