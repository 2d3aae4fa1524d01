/*
 * Maps equipment-type records from the server DTO to the EquipmentTypesDb row, and from either of
 * these to EquipmentTypeSyncEntity. Both DTO paths convert the server's insert and update dates to
 * millis with getMillisDateFromServerFormat. They also turn the DTO's deleted flag into cancel.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.EquipmentTypeSyncEntity
import com.example.union_sync_impl.entity.EquipmentTypesDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.EquipmentTypeDtoV2

/**
 * A null catalogItemName is stored as an empty string, so the row never holds a null there.
 */
fun EquipmentTypeDtoV2.toEquipmentTypeDb(): EquipmentTypesDb {
    return EquipmentTypesDb(
        id = id,
        catalogItemName = catalogItemName ?: "",
        name = name,
        code = code,
        cancel = deleted,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userInserted = userInserted,
        userUpdated = userUpdated
    )
}

/**
 * Copies the fields one-to-one; the only change is that insertDate becomes dateInsert.
 */
fun EquipmentTypesDb.toSyncEntity(): EquipmentTypeSyncEntity {
    return EquipmentTypeSyncEntity(
        id = id,
        catalogItemName = catalogItemName,
        name = name,
        code = code,
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = insertDate,
        updateDate = updateDate,
        cancel = cancel
    )
}

/**
 * Gives the same field values as toEquipmentTypeDb().toSyncEntity(), without building the
 * intermediate row.
 */
fun EquipmentTypeDtoV2.toSyncEntity(): EquipmentTypeSyncEntity {
    return EquipmentTypeSyncEntity(
        id = id,
        catalogItemName = catalogItemName ?: "",
        name = name,
        code = code,
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        cancel = deleted
    )
}
