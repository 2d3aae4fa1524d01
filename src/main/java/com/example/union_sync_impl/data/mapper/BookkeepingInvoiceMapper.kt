package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BookkeepingInvoiceSyncEntity
import com.example.union_sync_impl.entity.BookkeepingInvoiceDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.BookkeepingInvoiceDtoV2

/**
 * A missing catalogItemName becomes an empty string, and deleted is stored as cancel.
 */
fun BookkeepingInvoiceDtoV2.toDb(): BookkeepingInvoiceDb {
    return BookkeepingInvoiceDb(
        id = id,
        cancel = deleted,
        catalogItemName = catalogItemName ?: "",
        title = title,
        code = code,
        insertDate = getMillisDateFromServerFormat(dateInsert),
        updateDate = getMillisDateFromServerFormat(dateUpdate),
        userInserted = userInserted,
        userUpdated = userUpdated
    )
}

/**
 * The DB title is exposed as name on the sync entity.
 */
fun BookkeepingInvoiceDb.toSyncEntity() = BookkeepingInvoiceSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    code = code,
    name = title,
    userUpdated = userUpdated,
    userInserted = userInserted,
    insertDate = insertDate,
    updateDate = updateDate,
    cancel = cancel
)

/**
 * Uses the same empty-string default as toDb, so both paths agree on catalogItemName. title is
 * exposed as name.
 */
fun BookkeepingInvoiceDtoV2.toSyncEntity(): BookkeepingInvoiceSyncEntity {
    return BookkeepingInvoiceSyncEntity(
        id = id,
        catalogItemName = catalogItemName ?: "",
        name = title,
        code = code,
        insertDate = getMillisDateFromServerFormat(dateInsert),
        updateDate = getMillisDateFromServerFormat(dateUpdate),
        userInserted = userInserted,
        userUpdated = userUpdated,
        cancel = deleted
    )
}
