/*
 * Creates inventories, reads them singly or as filtered lists, and maintains viewed flags and the
 * recently opened list, each by mode. The fields are internal because list filtering, viewed
 * marking and recently-opened handling live in package-level functions and a block class that
 * receive this object and use its DAOs and APIs. Offline, a single inventory is assembled from its
 * stored row plus the balance unit, inventory base, checkers and responsible employee, each looked
 * up separately; online, the server's document is mapped with the checkers attached.
 * getAccountingObjectCounts counts only inventories of type ACCOUNTING_OBJECTS: ten records, three
 * FOUND and two NEW, give 10 and 5.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.InventoryCheckerSyncApi
import com.example.union_sync_api.data.InventorySyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.InventoryCreateSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_api.entity.InventoryRecordSyncEntity
import com.example.union_sync_api.entity.InventorySyncEntity
import com.example.union_sync_impl.dao.EmployeeDao
import com.example.union_sync_impl.dao.InventoryDao
import com.example.union_sync_impl.dao.InventoryLocationDao
import com.example.union_sync_impl.dao.InventoryNomenclatureRecordDao
import com.example.union_sync_impl.dao.InventoryRecordDao
import com.example.union_sync_impl.dao.InventoryUserDao
import com.example.union_sync_impl.dao.RecentlyOpenedInventoryDao
import com.example.union_sync_impl.dao.sqlInventoryRecordQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toInventoryDb
import com.example.union_sync_impl.data.mapper.toInventoryDto
import com.example.union_sync_impl.data.mapper.toInventorySyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.InventoryUserDb
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.apis.InventoryRestControllerApi
import org.openapitools.client.models.InventoryUserDto
import org.openapitools.client.models.InventoryWithAccountingObjectsAndRemainsDtoV2
import java.util.UUID

/** The members the helper files of this package reach through `impl`. */
class InventorySyncApiImpl(
    internal val inventoryRestControllerApi: InventoryRestControllerApi,
    internal val inventoryDao: InventoryDao,
    internal val inventoryLocationDao: InventoryLocationDao,
    internal val inventoryRecordDao: InventoryRecordDao,
    internal val inventoryNomenclatureRecordDao: InventoryNomenclatureRecordDao,
    internal val inventoryUserDao: InventoryUserDao,
    internal val recentlyOpenedInventoryDao: RecentlyOpenedInventoryDao,
    internal val balanceUnitSyncApi: BalanceUnitSyncApi,
    internal val enumsApi: EnumsSyncApi,
    internal val checkerSyncApi: InventoryCheckerSyncApi,
    internal val locationSyncApi: LocationSyncApi,
    internal val employeeDao: EmployeeDao
) : InventorySyncApi {

    /**
     * Online, the whole inventory goes in one request with no client-side ids, and the user link
     * is posted once the server's id is known. Offline, the inventory, its locations (stamped with
     * its id and audit fields), its records, its nomenclature (remains) records and the user link
     * are stored and read back.
     */
    override suspend fun createInventory(
        inventoryCreateSyncEntity: InventoryCreateSyncEntity,
        inventoryLocations: List<InventoryLocationSyncEntity>,
        records: List<InventoryRecordSyncEntity>,
        nomenclatures: List<InventoryNomenclatureRecordSyncEntity>,
        personId: String?,
        isOnlineMode: Boolean
    ): InventorySyncEntity {
        // In online mode nothing is written locally. The result is the server's inventory, mapped
        // with an empty checker list.
        if (isOnlineMode) {
            val created = inventoryRestControllerApi.apiDocumentsInventoriesPost(
                InventoryWithAccountingObjectsAndRemainsDtoV2(
                    inventoryDto = inventoryCreateSyncEntity.toInventoryDto().copy(id = ""),
                    inventoryRecordDtos = records.map { it.toDto().copy(inventoryId = null) },
                    inventoryNomenclatureRecordDtos = nomenclatures.map { it.toDto().copy(inventoryId = null) },
                    inventoryLocationDtos = inventoryLocations.map { it.toDto().copy(inventoryId = null) }
                )
            ).value.toInventorySyncEntity(emptyList())
            // The user link needs the id the server gave the inventory, so it can only be posted
            // after the create call returns.
            if (personId != null) {
                inventoryRestControllerApi.inventoryUsers(
                    InventoryUserDto(id = "", deleted = false, inventoryId = created.id, personId = personId)
                )
            }
            return created
        }
        // One timestamp is used for the locations and the user link, so every row written by this
        // creation shares it.
        val now = System.currentTimeMillis()
        inventoryDao.insert(inventoryCreateSyncEntity.toInventoryDb())
        inventoryLocationDao.insertAll(
            inventoryLocations.map {
                it.copy(
                    dateInsert = now,
                    dateUpdate = now,
                    userInserted = inventoryCreateSyncEntity.userInserted,
                    userUpdated = inventoryCreateSyncEntity.userUpdated,
                    inventoryId = inventoryCreateSyncEntity.id
                ).toDb(cancel = false)
            }
        )
        // Records and nomenclature records are stored as given, keeping whatever inventory id they
        // already carry.
        inventoryRecordDao.insertAll(records.map { it.toDb() })
        inventoryNomenclatureRecordDao.insertAll(nomenclatures.map { it.toDb() })
        // The user link stores its dates as strings made from the same timestamp.
        personId?.let {
            inventoryUserDao.insert(
                InventoryUserDb(
                    id = UUID.randomUUID().toString(),
                    dateInsert = getStringDateFromMillis(now),
                    dateUpdate = getStringDateFromMillis(now),
                    inventoryId = inventoryCreateSyncEntity.id,
                    userId = it
                )
            )
        }
        // Reading back through getInventoryById gives the caller the same enriched entity a later
        // read would. The !! throws if the stored row cannot be found.
        return getInventoryById(inventoryCreateSyncEntity.id, isOnlineMode)!!
    }

    /**
     * Builds a GetInventoriesBlock with every filter and invokes it. The arguments are positional,
     * so their order must match the block's constructor.
     */
    override suspend fun getInventories(
        textQuery: String?,
        structuralIds: List<String?>?,
        locationIds: List<String?>?,
        molId: String?,
        balanceUnitId: String?,
        inventoryBaseId: String?,
        code: String?,
        viewed: Boolean?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<InventorySyncEntity> = GetInventoriesBlock(
        isOnlineMode, limit, offset, this, structuralIds, locationIds, molId, textQuery, balanceUnitId,
        inventoryBaseId, code, viewed
    )()

    /** An accounting-object inventory's live records: all of them and those found or new; other inventories have none. */
    internal fun getAccountingObjectCounts(inventoryId: String, inventoryTypeId: String?) = if (inventoryTypeId != "ACCOUNTING_OBJECTS") null
        else inventoryRecordDao.getAll(sqlInventoryRecordQuery(inventoryId)).let { records ->
            InventoryRecordCounts(records.size, records.count { it.inventoryStatus == "FOUND" || it.inventoryStatus == "NEW" })
        }

    override suspend fun getInventoryById(id: String, isOnlineMode: Boolean): InventorySyncEntity? {
        // Checkers are fetched first, in both modes, because both branches attach them.
        val checkers = checkerSyncApi.getCheckers(inventoryId = id, isOnlineMode = isOnlineMode)
        if (isOnlineMode) {
            return inventoryRestControllerApi.apiDocumentsInventoriesIdGet(id).value.toInventorySyncEntity(checkers)
        }
        // Offline, an unknown id gives null rather than throwing.
        val inventoryDb = inventoryDao.getInventoryById(id) ?: return null
        return inventoryDb.toInventorySyncEntity(
            balanceUnit = inventoryDb.balanceUnitId?.let {
                // The balance unit and the responsible employee are looked up only when the row
                // holds their ids. The inventory base is looked up by compound id without the mode
                // flag.
                balanceUnitSyncApi.getBalanceUnitDetail(it, isOnlineMode)
            },
            inventoryBase = enumsApi.getByCompoundId(EnumType.INVENTORY_BASE, inventoryDb.inventoryBaseId),
            checkers = checkers,
            mol = inventoryDb.employeeId?.let { employeeDao.getFullById(it) }?.employeeDb?.toSyncEntity()
        )
    }

    override suspend fun markAsViewed(id: String, viewed: Boolean, userUpdated: String, updateDate: Long, isOnlineMode: Boolean) {
        // Delegates to the package function, passing this object for its DAOs and API.
        markAsViewedSync(isOnlineMode, this, id, viewed, userUpdated, updateDate)
    }

    /**
     * Both recently-opened calls are delegated the same way, with this object passed along.
     */
    override suspend fun saveInventoryToRecentlyOpened(inventoryId: String, isOnlineMode: Boolean) =
        saveInventoryToRecentlyOpenedSync(isOnlineMode, this, inventoryId)

    override suspend fun getRecentlyOpenedInventories(isOnlineMode: Boolean): List<InventorySyncEntity> =
        getRecentlyOpenedInventoriesSync(isOnlineMode, this)
}
