/*
 * Maps server counterparty DTOs to database rows and to sync entities, and database rows to sync
 * entities. A DTO can reach a sync entity either through toCounterpartyDb then
 * CounterpartyDb.toSyncEntity, or directly. Both paths give the same field values. In each DTO
 * mapping the server's deleted flag becomes cancel.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.CounterpartySyncEntity
import com.example.union_sync_impl.entity.CounterpartyDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.CounterpartyDtoV2

/**
 * Null catalogItemName and name become empty strings, and both dates go through
 * getMillisDateFromServerFormat.
 */
fun CounterpartyDtoV2.toCounterpartyDb(): CounterpartyDb =
    CounterpartyDb(
        id = id,
        cancel = deleted,
        catalogItemName = catalogItemName?:"",
        name = name?:"",
        code = code,
        actualAddress = actualAddress,
        legalAddress = legalAddress,
        kpp = kpp,
        inn = inn,
        updateDate = getMillisDateFromServerFormat(this.dateUpdate),
        insertDate = getMillisDateFromServerFormat(this.dateInsert),
        userUpdated = userUpdated,
        userInserted = userInserted
    )

/**
 * The row's insertDate is renamed to dateInsert, and name passes through orEmpty(), so a null name
 * reaches the sync entity as an empty string.
 */
fun CounterpartyDb.toSyncEntity() = CounterpartySyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    name = name.orEmpty(),
    actualAddress = actualAddress,
    legalAddress = legalAddress,
    kpp = kpp,
    inn = inn,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    dateInsert = insertDate,
    updateDate = updateDate,
    cancel = cancel
)

/**
 * Skips the database row. Empty-string defaults and date conversion match toCounterpartyDb, so the
 * result equals mapping through CounterpartyDb.
 */
fun CounterpartyDtoV2.toSyncEntity(): CounterpartySyncEntity = CounterpartySyncEntity(
    id = id,
    cancel = deleted,
    catalogItemName = this.catalogItemName ?: "",
    name = this.name ?: "",
    code = code,
    actualAddress = actualAddress,
    legalAddress = legalAddress,
    kpp = kpp,
    inn = inn,
    updateDate = getMillisDateFromServerFormat(this.dateUpdate),
    dateInsert = getMillisDateFromServerFormat(this.dateInsert),
    userUpdated = userUpdated,
    userInserted = userInserted
)
