package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_impl.dao.sqlReserveQuery
import com.example.union_sync_impl.data.mapper.toRecordSyncEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Стратегия поиска записи по barcode. В offline поиск — по barcode в локальном резерве,
 * в online — через API remains с параметром barcode.
 * К найденной записи добавляется полный путь её локации.
 */
internal class RecordByBarcodeLookup(
    private val isOnlineMode: Boolean,
    private val impl: InventoryNomenclatureRecordSyncApiImpl,
    private val barcode: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): InventoryNomenclatureRecordSyncEntity? {
        // Either branch keeps only the first match for the barcode and returns null when nothing
        // matches.
        return if (!isOnlineMode) {
            // offline поиск — по barcode в локальном резерве
            val remains = impl.reserveDao.getAll(sqlReserveQuery(barcode = barcode))
                .firstOrNull() ?: return null
            val locationId = remains.reserveDb.locationId
            // The location path is looked up only when the reserve row has a location id;
            // otherwise null is passed as the path.
            remains.toRecordSyncEntity(
                locationId?.let { impl.locationSyncApi.getLocationFullPath(it, isOnlineMode = isOnlineMode) }
            )
        } else {
            val response = impl.remainsControllerApi.apiCatalogsRemainsGet(barcodeValue = barcode)
            // A missing list and an empty list both yield null.
            val dto = response.list?.firstOrNull() ?: return null
            dto.toRecordSyncEntity(
                dto.locationToId?.let { impl.locationSyncApi.getLocationFullPath(it, isOnlineMode = isOnlineMode) }
            )
        }
    }
}

/** An unmatched barcode gives null. */
internal suspend fun InventoryNomenclatureRecordSyncApiImpl.getRecordByBarcodeInternal(
    isOnlineMode: Boolean,
    barcode: String,
) = coroutineScope { RecordByBarcodeLookup(isOnlineMode, this@getRecordByBarcodeInternal, barcode)(this) }
