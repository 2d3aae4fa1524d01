/*
 * Wraps two sync APIs, one for inventory nomenclature records and one for unknown nomenclature
 * records, and runs every call on the IO dispatcher. Each method reads the online-mode flag from
 * IsOnlineModeUseCase at call time and passes it along, so a mode switch takes effect on the next
 * call. The repository keeps no state of its own. Only updateRecords converts domain objects to
 * sync entities; the other methods pass their arguments through unchanged.
 */
package ru.ixvelin.union.inventoryNomenclature.data

import com.example.union_sync_api.data.InventoryNomenclatureRecordSyncApi
import com.example.union_sync_api.data.InventoryUnknownNomenclatureRecordApi
import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.toUpdateSyncEntity
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain
import ru.ixvelin.union.inventoryNomenclature.domain.toSyncEntity

class InventoryNomenclatureRepository(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val inventoryNomenclatureRecordSyncApi: InventoryNomenclatureRecordSyncApi,
    private val inventoryUnknownNomenclatureRecordApi: InventoryUnknownNomenclatureRecordApi,
) {
    /**
     * searchText is forwarded as textQuery without trimming or a null check, so its handling is
     * left to the API.
     */
    suspend fun getAll(searchText: String?, inventoryId: String): List<InventoryNomenclatureRecordSyncEntity> =
        withContext(Dispatchers.IO) {
            inventoryNomenclatureRecordSyncApi.getAll(
                inventoryId = inventoryId,
                textQuery = searchText,
                isOnlineMode = isOnlineModeUseCase.execute()
            )
        }

    suspend fun updateRecords(
        inventory: InventoryCreateDomain,
        records: List<InventoryNomenclatureDomain>,
    ): List<InventoryNomenclatureRecordSyncEntity> = withContext(Dispatchers.IO) {
        // Every record is mapped with inventory.id, so all records sent are tagged with the id of
        // the inventory given here. An empty list is still forwarded.
        inventoryNomenclatureRecordSyncApi.updateRecords(
            isOnlineMode = isOnlineModeUseCase.execute(),
            inventory = inventory.toUpdateSyncEntity(),
            records = records.map { it.toSyncEntity(inventory.id) }
        )
    }

    /**
     * The nullable result of getRecordByBarcode is returned as is, so callers must handle null.
     */
    suspend fun getInventoryNomenclatureByBarcode(barcode: String): InventoryNomenclatureRecordSyncEntity? =
        withContext(Dispatchers.IO) {
            inventoryNomenclatureRecordSyncApi.getRecordByBarcode(
                isOnlineModeUseCase.execute(),
                barcode
            )
        }

    suspend fun createRecords(
        molId: String?,
        structuralId: String?,
        balanceUnitId: String?,
        category: List<String>,
        locationIds: List<String>,
    ): List<InventoryNomenclatureRecordSyncEntity> =
        withContext(Dispatchers.IO) {
            // Arguments are positional, so their order must match the API's parameters: online
            // flag, molId, structuralId, balanceUnitId, category, locationIds.
            inventoryNomenclatureRecordSyncApi.createRecords(
                isOnlineModeUseCase.execute(),
                molId,
                structuralId,
                balanceUnitId,
                category,
                locationIds
            )
        }

    suspend fun getUnknownRecords(
        inventoryId: String,
        limit: Long?,
        offset: Long?,
    ): List<InventoryUnknownNomenclatureRecordEntity> = withContext(Dispatchers.IO) {
        // Null limit and offset are forwarded unchanged; the API decides what they mean for
        // paging.
        inventoryUnknownNomenclatureRecordApi.getAll(
            limit = limit,
            offset = offset,
            isOnlineMode = isOnlineModeUseCase.execute(),
            inventoryId = inventoryId
        )
    }

    suspend fun saveUnknownRecords(
        records: List<InventoryUnknownNomenclatureRecordEntity>
    ): List<InventoryUnknownNomenclatureRecordEntity> =
        withContext(Dispatchers.IO) {
            // The list returned by saveAll is handed back directly, not the input list.
            inventoryUnknownNomenclatureRecordApi.saveAll(
                isOnlineMode = isOnlineModeUseCase.execute(),
                records = records
            )
        }
}
