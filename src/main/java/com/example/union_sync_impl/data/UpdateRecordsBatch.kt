/*
 * Saves a batch of inventory nomenclature records, either into the local DAO when offline or by
 * posting them to the server when online. The top-level extension opens a coroutineScope, builds
 * UpdateRecordsBatch around the implementation object and invokes it at once. Only the online path
 * returns records.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import org.openapitools.client.models.InventoryNomenclatureRecordDtos

/**
 * Стратегия сохранения записей в БД (offline) или отправки на сервер (online).
 * При online возвращает записи из ответа сервера.
 */
internal class UpdateRecordsBatch(
    private val isOnlineMode: Boolean,
    private val impl: InventoryNomenclatureRecordSyncApiImpl,
    private val records: List<InventoryNomenclatureRecordSyncEntity>,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<InventoryNomenclatureRecordSyncEntity> {
        return if (!isOnlineMode) {
            // Offline, the records are inserted and an empty list is returned, so callers get
            // nothing back.
            impl.inventoryNomenclatureRecordDao.insertAll(records.map { it.toDb() })
            emptyList()
        } else {
            val dto = impl.inventoryNomenclatureRecordControllerApi.postInventoryNomenclatureList(
                inventoryNomenclatureRecordDtos = InventoryNomenclatureRecordDtos(
                    values = records.map { it.toDto() }
                )
            ).body()
            // A missing response body or a null value list also yields an empty list.
            dto?.value?.map {
                // Each record's location path is looked up one record at a time. The id may be
                // null when the extended remains or the extended location is absent.
                it.toSyncEntity(
                    impl.locationSyncApi.getLocationFullPath(
                        it.extendedRemains?.extendedLocation?.id,
                        isOnlineMode = isOnlineMode
                    )
                )
            }
                ?: emptyList()
        }
    }
}

internal suspend fun InventoryNomenclatureRecordSyncApiImpl.updateRecordsInternal(
    isOnlineMode: Boolean,
    records: List<InventoryNomenclatureRecordSyncEntity>,
) = coroutineScope { UpdateRecordsBatch(isOnlineMode, this@updateRecordsInternal, records)(this) }
