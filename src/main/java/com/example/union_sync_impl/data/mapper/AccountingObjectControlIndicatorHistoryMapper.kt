/*
 * Converts control indicator history records between the server DTO and the local database row, in
 * both directions. Only the insert and update timestamps change form: server date strings become
 * epoch millis on the way in and are formatted back on the way out. changeDate and every other
 * field are copied as they are.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorHistoryDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.AccountingObjectControlIndicatorHistoryDto

/**
 * Arguments are passed by position, so their order must match the row constructor's parameters. A
 * swap between two fields of the same type would still compile and store values in the wrong
 * columns.
 */
fun AccountingObjectControlIndicatorHistoryDto.toDb(): AccountingObjectControlIndicatorHistoryDb {
    return AccountingObjectControlIndicatorHistoryDb(
        id,
        deleted,
        dateInsert.getMillisDateFromServerFormat(),
        dateUpdate.getMillisDateFromServerFormat(),
        userInserted,
        userUpdated,
        catalogItemName,
        code,
        accountingObjectControlIndicatorId,
        changeDate,
        value,
        minValue,
        comment,
        changeTypeId
    )
}

/**
 * A row whose cancel flag is null is sent as deleted = false.
 */
fun AccountingObjectControlIndicatorHistoryDb.toDto(): AccountingObjectControlIndicatorHistoryDto {
    return AccountingObjectControlIndicatorHistoryDto(
        id = id,
        deleted = cancel ?: false,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        accountingObjectControlIndicatorId = accountingObjectControlIndicatorId,
        changeDate = changeDate,
        value = value,
        minValue = minValue,
        comment = comment,
        changeTypeId = changeTypeId
    )
}
