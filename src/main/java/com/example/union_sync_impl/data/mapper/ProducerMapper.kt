/*
 * Maps producers in three directions: server DTO to the ProducerDb row, row to ProducerSyncEntity,
 * and DTO directly to ProducerSyncEntity. Both DTO paths replace a null catalogItemName with an
 * empty string, convert the dates, and store deleted as cancel.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ProducerSyncEntity
import com.example.union_sync_impl.entity.ProducerDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.ProducerDtoV2

internal fun ProducerDtoV2.toProducerDb(): ProducerDb = ProducerDb(
    id = id,
    catalogItemName = catalogItemName.orEmpty(),
    name = name,
    code = code,
    updateDate = dateUpdate.getMillisDateFromServerFormat(),
    insertDate = dateInsert.getMillisDateFromServerFormat(),
    userUpdated = userUpdated,
    userInserted = userInserted,
    cancel = deleted
)

internal fun ProducerDb.toSyncEntity(): ProducerSyncEntity = ProducerSyncEntity(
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

/**
 * Gives the same fields as toProducerDb().toSyncEntity() without building a row, so a change to
 * one path must be repeated in the other.
 */
internal fun ProducerDtoV2.toSyncEntity(): ProducerSyncEntity = ProducerSyncEntity(
    id = id,
    catalogItemName = catalogItemName.orEmpty(),
    name = name,
    code = code,
    userUpdated = userUpdated,
    userInserted = userInserted,
    dateInsert = dateInsert.getMillisDateFromServerFormat(),
    updateDate = dateUpdate.getMillisDateFromServerFormat(),
    cancel = deleted
)
