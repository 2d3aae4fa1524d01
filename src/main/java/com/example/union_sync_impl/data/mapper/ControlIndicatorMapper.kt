/*
 * Converts a server control indicator DTO into its local database row, sending the insert and
 * update dates through getMillisDateFromServerFormat.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_impl.entity.ControlIndicatorDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.ControlIndicatorDto

/**
 * catalogItemName falls back to name and then to an empty string, so it is never null; a missing
 * assignmentCount becomes 0, otherwise it is converted with toInt().
 */
fun ControlIndicatorDto.toDb(): ControlIndicatorDb {
    return ControlIndicatorDb(
        id = id,
        cancel = deleted,
        insertDate = getMillisDateFromServerFormat(dateInsert),
        updateDate = getMillisDateFromServerFormat(dateUpdate),
        userInserted = userInserted,
        userUpdated = userUpdated,
        catalogItemName = catalogItemName ?: name ?: "",
        code = code,
        name = name,
        controlIndicatorTypeId = controlIndicatorTypeId,
        measurementUnitId = measurementUnitId,
        assignmentCount = assignmentCount?.toInt() ?: 0,
    )
}
