/*
 * Maps bookkeeping invoices from the V2 server DTO to the DB row and to the sync entity, and from
 * the DB row to the sync entity; no mapping back to the DTO is defined.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BookkeepingInvoiceSyncEntity
import com.example.union_sync_impl.entity.BookkeepingInvoiceDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.BookkeepingInvoiceDtoV2

/**
 * Dates are parsed into millis, a null catalogItemName becomes an empty string, and deleted is
 * stored as cancel.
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
 * The DB title stays the title of the sync entity.
 */
fun BookkeepingInvoiceDb.toSyncEntity() = BookkeepingInvoiceSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    code = code,
    title = title,
    userUpdated = userUpdated,
    userInserted = userInserted,
    dateInsert = insertDate,
    updateDate = updateDate,
    cancel = cancel
)

/**
 * Uses the same empty-string default as toDb, so both paths agree on catalogItemName.
 */
fun BookkeepingInvoiceDtoV2.toSyncEntity(): BookkeepingInvoiceSyncEntity {
    // Dates go through the same parser as toDb, so the sync entity holds millis whether it is
    // built from the server DTO or from the DB row.
    return BookkeepingInvoiceSyncEntity(
        id = id,
        catalogItemName = catalogItemName ?: "",
        title = title,
        code = code,
        dateInsert = getMillisDateFromServerFormat(dateInsert),
        updateDate = getMillisDateFromServerFormat(dateUpdate),
        userInserted = userInserted,
        userUpdated = userUpdated,
        cancel = deleted
    )
}
