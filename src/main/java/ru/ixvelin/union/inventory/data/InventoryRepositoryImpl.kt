/*
 * Implements InventoryRepository on top of the sync APIs. Each call checks isOnlineModeUseCase at
 * the moment it runs and passes the flag to the sync layer, so a change of mode applies to the
 * next call. Calls run on the io dispatcher and map sync entities to domain types. Viewing,
 * counting and the flow variant are all built from getInventories and markAsViewed.
 */
package ru.ixvelin.union.inventory.data

import com.example.union_sync_api.data.InventoryRecordSyncApi
import com.example.union_sync_api.data.InventoryRulesSettingsApi
import com.example.union_sync_api.data.InventorySyncApi
import com.example.union_sync_api.entity.InventoryCreateSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.InventoryUpdateSyncEntity
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.data.mapper.toInventoryRecord
import ru.ixvelin.union.accountingObjects.data.mapper.toInventoryRecordSyncEntity
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryCreate.data.mapper.map
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.toUpdateSyncEntity
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.inventoryNomenclature.domain.toSyncEntity
import ru.ixvelin.union.location.domain.dependencies.LocationRepository
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getFilterInventoryBaseId
import ru.ixvelin.union.manual.getFilterStructuralLastId
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.structural.domain.dependencies.StructuralRepository
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository

/**
 * Inventories through the sync layer: the server while the app is online, the local database
 * otherwise. Records are the inventory's accounting objects.
 */
class InventoryRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val inventorySyncApi: InventorySyncApi,
    private val structuralRepository: StructuralRepository,
    private val locationRepository: LocationRepository,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val inventoryRecordSyncApi: InventoryRecordSyncApi,
    private val inventoryRulesSettingsApi: InventoryRulesSettingsApi,
    private val systemSettingsRepository: SystemSettingsRepository
) : InventoryRepository {

    /**
     * Takes only the structural, MOL, balance unit and inventory base filters from params. The
     * last structural id becomes a list of one or an empty list, and the location, code and viewed
     * filters are sent as null.
     */
    override suspend fun getInventories(
        textQuery: String?,
        params: List<ParamDomain>,
        offset: Long,
        limit: Long?,
        isView: Boolean?
    ): List<InventoryCreateDomain> = withContext(coreDispatchers.io) {
        inventorySyncApi.getInventories(
            textQuery = textQuery,
            structuralIds = listOfNotNull(params.getFilterStructuralLastId(ManualType.STRUCTURAL)),
            locationIds = null,
            molId = params.getParamId(ManualType.MOL),
            balanceUnitId = params.getParamId(ManualType.BALANCE_UNIT),
            inventoryBaseId = params.getFilterInventoryBaseId(),
            code = null,
            viewed = null,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map()
    }

    /**
     * A cold flow: the list is read when the flow is collected, and exactly one list is emitted.
     */
    override suspend fun getInventoriesFlow(
        textQuery: String?,
        params: List<ParamDomain>,
        offset: Long,
        limit: Long?,
        isView: Boolean?
    ): Flow<List<InventoryCreateDomain>> = flow {
        emit(getInventories(textQuery, params, offset, limit, isView))
    }

    /**
     * Counts by loading the whole unpaged list (offset 0, no limit) and taking its size, so 37
     * matching inventories give 37.
     */
    override suspend fun getInventoriesCount(
        textQuery: String?,
        params: List<ParamDomain>,
        structuralIds: List<String>,
        selectedLocationIds: List<String>,
        viewed: Boolean?
    ): Long = getInventories(textQuery, params, 0, null, viewed).size.toLong()

    /**
     * Null when the sync layer finds no inventory with this id.
     */
    override suspend fun getInventoryById(id: String): InventoryCreateDomain? = withContext(coreDispatchers.io) {
        inventorySyncApi.getInventoryById(id, isOnlineModeUseCase.execute())?.map()
    }

    override suspend fun getInventoryRulesSettings() = withContext(coreDispatchers.io) {
        inventoryRulesSettingsApi.getInventoryRules(isOnlineModeUseCase.execute())
    }

    /**
     * The current time becomes the update date, and a null userUpdated is sent as an empty string.
     */
    override suspend fun setViewParam(inventoryUpdateSyncEntity: InventoryUpdateSyncEntity) {
        markAsViewed(
            id = inventoryUpdateSyncEntity.id,
            viewed = inventoryUpdateSyncEntity.viewed,
            userUpdated = inventoryUpdateSyncEntity.userUpdated.orEmpty(),
            updateDate = System.currentTimeMillis()
        )
    }

    /**
     * Records and nomenclatures are bound to the new inventory's id. An empty personId is sent as
     * null.
     */
    override suspend fun createInventory(
        inventoryCreateSyncEntity: InventoryCreateSyncEntity,
        inventoryLocations: List<InventoryLocationSyncEntity>,
        records: List<AccountingObjectDomain>,
        nomenclatures: List<InventoryNomenclatureView.InventoryNomenclatureItem>,
        personId: String
    ): InventoryCreateDomain? = withContext(coreDispatchers.io) {
        inventorySyncApi.createInventory(
            inventoryCreateSyncEntity = inventoryCreateSyncEntity,
            inventoryLocations = inventoryLocations,
            // The records are new rows, made with the inventory: they take its insert date.
            records = records.map {
                it.copy(dateInsert = inventoryCreateSyncEntity.insertDate, updateDate = inventoryCreateSyncEntity.insertDate)
                    .toInventoryRecordSyncEntity(inventoryCreateSyncEntity.id)
            },
            nomenclatures = nomenclatures.map { it.toSyncEntity(inventoryCreateSyncEntity.id) },
            personId = personId.ifEmpty { null },
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map()
    }

    /**
     * Sends the inventory's update entity together with its records, all bound to the inventory's
     * id.
     */
    override suspend fun updateAccountingObjects(
        inventoryDomain: InventoryCreateDomain,
        records: List<AccountingObjectDomain>
    ) = withContext(coreDispatchers.io) {
        inventoryRecordSyncApi.update(
            isOnlineMode = isOnlineModeUseCase.execute(),
            inventory = inventoryDomain.toUpdateSyncEntity(),
            records = records.map { it.toInventoryRecordSyncEntity(inventoryDomain.id) }
        )
    }

    /**
     * Reads every record of the inventory and maps each one to an accounting object.
     */
    override suspend fun getAccountingObjectsByInventoryId(inventoryId: String): List<AccountingObjectDomain> =
        withContext(coreDispatchers.io) {
            inventoryRecordSyncApi.getAll(inventoryId, isOnlineModeUseCase.execute()).map { it.toInventoryRecord() }
        }

    override suspend fun getRecentlyOpenedInventories(): List<InventoryCreateDomain> = withContext(coreDispatchers.io) {
        inventorySyncApi.getRecentlyOpenedInventories(isOnlineModeUseCase.execute()).map()
    }

    /**
     * Saves by id only; InventoriesStoreFactory calls this when an inventory is opened.
     */
    override suspend fun saveInventoryToRecentlyOpened(inventoryId: String) = withContext(coreDispatchers.io) {
        inventorySyncApi.saveInventoryToRecentlyOpened(inventoryId, isOnlineModeUseCase.execute())
    }

    /**
     * The caller supplies the user and the update date, which setViewParam fills in above.
     */
    override suspend fun markAsViewed(id: String, viewed: Boolean, userUpdated: String, updateDate: Long) =
        withContext(coreDispatchers.io) {
            inventorySyncApi.markAsViewed(id, viewed, userUpdated, updateDate, isOnlineModeUseCase.execute())
        }
}
