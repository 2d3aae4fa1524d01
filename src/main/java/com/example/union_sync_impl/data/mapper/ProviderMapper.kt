/*
 * Maps server counterparties to providers, either as a ProviderDb row or directly as a
 * ProviderSyncEntity. deleted becomes cancel, and a null catalogItemName becomes empty.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ProviderSyncEntity
import com.example.union_sync_impl.entity.ProviderDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.CounterpartyDtoV2

internal fun CounterpartyDtoV2.toProviderDb(): ProviderDb {
    return ProviderDb(
        id = id,
        catalogItemName = catalogItemName.orEmpty(),
        name = name,
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        userUpdated = userUpdated,
        userInserted = userInserted,
        cancel = deleted,
    )
}

/**
 * The sync entity keeps only id, catalogItemName, name and cancel. The row's dates and user fields
 * are dropped here.
 */
internal fun ProviderDb.toSyncEntity(): ProviderSyncEntity {
    return ProviderSyncEntity(
        id = id,
        catalogItemName = catalogItemName,
        name = name,
        cancel = cancel
    )
}

internal fun CounterpartyDtoV2.toProviderSyncEntity(): ProviderSyncEntity {
    return ProviderSyncEntity(
        id = id,
        catalogItemName = catalogItemName.orEmpty(),
        name = name,
        cancel = deleted,
    )
}
