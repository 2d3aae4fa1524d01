/*
 * Loads every inventory nomenclature record matching an optional inventory id and text query,
 * either from the remote controller API or from the local database, as chosen by isOnlineMode.
 * Online, it pages through the API and maps each item, resolving its location path. Offline, it
 * runs one SQL query and then looks up each referenced entity by id before mapping.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_impl.dao.sqlInventoryNomenclatureRecordQuery
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity

internal suspend fun InventoryNomenclatureRecordSyncApiImpl.getAllInternal(
    isOnlineMode: Boolean,
    inventoryId: String?,
    textQuery: String?,
): List<InventoryNomenclatureRecordSyncEntity> {
    if (isOnlineMode) {
        val result = mutableListOf<InventoryNomenclatureRecordSyncEntity>()
        var page = 0L
        var hasMore = true
        while (hasMore) {
            // Pages of 50 records are requested until the reported total is reached
            val response = inventoryNomenclatureRecordControllerApi.apiDocumentsInventoryNomenclatureRecordsGet(
                page,
                50L,
                inventoryId,
                textQuery
            )
            // A null page list adds nothing, but the stop check below still runs. Each record
            // triggers its own location path lookup.
            response.list?.let { list ->
                result.addAll(list.map { it.toSyncEntity(locations = locationSyncApi.getLocationFullPath(it.extendedRemains?.extendedLocation?.id, isOnlineMode = isOnlineMode)) })
            }
            val total = response.total
            // The loop stops on a null total, a null or empty page, or once the collected count reaches it. With a total
            // of 120, pages 0, 1 and 2 return 50, 50 and 20 records.
            if (total == null || total <= result.size || response.list.isNullOrEmpty()) {
                hasMore = false
            } else {
                page++
            }
        }
        return result
    } else {
        // Filtering by inventory id and search text happens inside the generated SQL query, not in
        // Kotlin.
        return inventoryNomenclatureRecordDao.getAll(
            sqlInventoryNomenclatureRecordQuery(
                inventoryId,
                searchText = textQuery
            )
        ).map {
            // A null reference id leaves that field null. Otherwise each record costs one DAO
            // lookup per reference, so work grows with record count.
            it.toSyncEntity(
                balanceUnit = it.reserveDb.balanceUnitId?.let {
                    balanceUnitDao.getById(it).toSyncEntity()
                },
                structuralUnit = it.reserveDb.structuralId?.let {
                    // The structural unit and employee lookups may return null, which leaves that
                    // field null.
                    structuralUnitDao.getStructuralById(it)?.toStructuralSyncEntity()
                },
                plant = it.reserveDb.plantId?.let {
                    plantDao.getById(it).toSyncEntity()
                },
                store = it.reserveDb.storeId?.let {
                    storeDao.getById(it).toSyncEntity()
                },
                mol = it.reserveDb.molId?.let {
                    employeeDao.getFullById(it)?.employeeDb?.toSyncEntity()
                },
                bookkeepingInvoice = it.reserveDb.bookkeepingInvoiceId?.let {
                    bookkeepingInvoiceDao.getById(it).toSyncEntity()
                },
                locations = it.reserveDb.locationId?.let {
                    // In offline mode this passes false, so location paths also come from local
                    // data.
                    locationSyncApi.getLocationFullPath(it, isOnlineMode = isOnlineMode)
                }
            )
        }
    }
}
