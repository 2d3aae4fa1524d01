/*
 * Defines the storage contract for inventories. It covers filtered and paged listing, both
 * one-shot and as a Flow, and counting. It also covers lookup by id, rules settings, and creating
 * an inventory together with its locations, accounting objects and nomenclature. The rest updates
 * records, keeps the recently opened list and marks inventories as viewed.
 */
package ru.ixvelin.union.inventory.domain.dependencies

import com.example.union_sync_api.entity.InventoryCreateSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.example.union_sync_api.entity.InventoryUpdateSyncEntity
import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.ParamDomain

interface InventoryRepository {

    /**
     * offset and limit page the result, and limit is nullable. isView defaults to true, while the
     * count query's viewed filter defaults to null.
     */
    suspend fun getInventories(
        textQuery: String? = null,
        params: List<ParamDomain>,
        offset: Long,
        limit: Long?,
        isView: Boolean? = true,
    ): List<InventoryCreateDomain>

    /**
     * Takes the same filters as getInventories but returns a Flow of lists instead of a single
     * list.
     */
    suspend fun getInventoriesFlow(
        textQuery: String? = null,
        params: List<ParamDomain>,
        offset: Long,
        limit: Long?,
        isView: Boolean? = true,
    ): Flow<List<InventoryCreateDomain>>

    /**
     * Unlike the list queries, the count also filters by structural unit ids and selected location
     * ids.
     */
    suspend fun getInventoriesCount(
        textQuery: String? = null,
        params: List<ParamDomain>,
        structuralIds: List<String>,
        selectedLocationIds: List<String>,
        viewed: Boolean? = null,
    ): Long

    /**
     * Returns null when no inventory matches the id.
     */
    suspend fun getInventoryById(id: String): InventoryCreateDomain?

    suspend fun getInventoryRulesSettings(): InventoryRulesSettingsEntity?

    suspend fun setViewParam(inventoryUpdateSyncEntity: InventoryUpdateSyncEntity)

    /**
     * The return type is nullable, so callers must handle a null result after creation.
     */
    suspend fun createInventory(
        inventoryCreateSyncEntity: InventoryCreateSyncEntity,
        inventoryLocations: List<InventoryLocationSyncEntity>,
        records: List<AccountingObjectDomain>,
        nomenclatures: List<InventoryNomenclatureView.InventoryNomenclatureItem>,
        personId: String
    ): InventoryCreateDomain?

    suspend fun updateAccountingObjects(
        inventoryDomain: InventoryCreateDomain,
        records: List<AccountingObjectDomain>,
    )

    suspend fun getAccountingObjectsByInventoryId(inventoryId: String): List<AccountingObjectDomain>
    suspend fun getRecentlyOpenedInventories(): List<InventoryCreateDomain>
    suspend fun saveInventoryToRecentlyOpened(inventoryId: String)

    /**
     * viewed defaults to true, but callers must always pass userUpdated and updateDate.
     */
    suspend fun markAsViewed(
        id: String,
        viewed: Boolean = true,
        userUpdated: String,
        updateDate: Long
    )

}
