/*
 * Counts documents that match the given filters, from the server when isOnlineMode is true and
 * from the local database otherwise. The online branch sends one page request and returns only the
 * total the response reports. The offline branch builds a count query with sqlDocumentsQuery(total
 * = true) and runs it through documentDao.getCount.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_impl.dao.sqlDocumentsQuery
import com.example.union_sync_impl.utils.PageGetter

/**
 * Only needConfirmation == true drops the type, MOL and exploiting filters online; false and null
 * both keep them, and null is also sent on as needConfirmation.
 */
internal suspend fun DocumentSyncApiImpl.countDocumentsBlock(
    isOnlineMode: Boolean,
    needConfirmation: Boolean? = null,
    type: String,
    molId: String? = null,
    structuralFromId: String? = null,
    structuralToId: String? = null,
    balanceUnitFrom: String? = null,
    balanceUnitTo: String? = null,
    locationFromId: String? = null,
    locationToId: String? = null,
    molReceivingId: String? = null,
    exploitingId: String? = null,
    storeFromId: String? = null,
    storeToId: String? = null,
    textQuery: String? = null,
    code: String? = null,
    plantTo: String? = null,
    documentStatusId: String? = null,
): Long {
    // Online, only the response total is read, and a missing total counts as zero. textQuery,
    // code and plantTo filter only the local count.
    return if (isOnlineMode) {
        // Page and size come from a PageGetter built with two nulls; the items in that page are
        // never read, only its total.
        val getter = PageGetter(null, null)
        val pageSize = getter.pageSize
        val page = getter.getPage(pageSize)
        // Documents awaiting confirmation are not filtered by type, MOL or exploiting
        actionCrudControllerApi.apiActionTypeIdGet(
            page = page,
            size = pageSize,
            type = if (needConfirmation == true) null else type,
            molId = if (needConfirmation == true) null else molId,
            structuralFromId = structuralFromId,
            structuralToId = structuralToId,
            balanceUnitFrom = balanceUnitFrom,
            balanceUnitTo = balanceUnitTo,
            locationFromId = locationFromId,
            locationToId = locationToId,
            molReceivingId = if (needConfirmation == true) null else molReceivingId,
            exploitingId = if (needConfirmation == true) null else exploitingId,
            storeFromId = storeFromId,
            storeToId = storeToId,
            actionStatusId = documentStatusId,
            needConfirmation = needConfirmation,
        ).total ?: 0L
    } else {
        // needConfirmation is not passed here, so offline counts ignore it and always apply type,
        // molId, molReceivingId and exploitingId.
        documentDao.getCount(
            sqlDocumentsQuery(
                textQuery = textQuery, molId = molId, exploitingId = exploitingId,
                structuralFromId = structuralFromId, structuralToId = structuralToId,
                total = true,
                type = type, code = code, plantTo = plantTo, storeToId = storeToId,
                balanceUnitFrom = balanceUnitFrom, balanceUnitTo = balanceUnitTo, molReceivingId = molReceivingId,
                storeFromId = storeFromId, locationFromId = locationFromId,
                locationToId = locationToId, documentStatusId = documentStatusId
            )
        )
    }
}
