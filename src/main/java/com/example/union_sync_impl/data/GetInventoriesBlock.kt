/*
 * Loads inventory documents as sync entities, from the server when isOnlineMode is set and from
 * the local database otherwise. Both branches use services and DAOs from the given
 * InventorySyncApiImpl and page by limit and offset. The local branch expands the requested
 * locations into child ids, narrows inventories by them, then adds balance unit, base, checkers,
 * employee and counts to each row.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.InventorySyncEntity
import com.example.union_sync_impl.dao.inventoryLocationQuery
import com.example.union_sync_impl.dao.sqlInventoryQuery
import com.example.union_sync_impl.data.mapper.toInventorySyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity

/**
 * Each filter is passed as given, null included, to the server call or the SQL query builder.
 */
internal class GetInventoriesBlock(
    private val isOnlineMode: Boolean,
    private val limit: Long?,
    private val offset: Long?,
    private val impl: InventorySyncApiImpl,
    private val structuralIds: List<String?>?,
    private val locationIds: List<String?>?,
    private val molId: String?,
    private val textQuery: String?,
    private val balanceUnitId: String?,
    private val inventoryBaseId: String?,
    private val code: String?,
    private val viewed: Boolean?,
) {
    /**
     * Online mode sends only the first non-null structural and location id, asks for documents in
     * any state (the filter has none), newest first, and maps them with no structurals.
     */
    suspend operator fun invoke(): List<InventorySyncEntity> = if (isOnlineMode) {
        with(impl) {
            // Used only for the page number: offset 120 with limit 50 gives page 120 / 50 = 2,
            // dropping the remainder, while size still gets the raw limit.
            val limitLong = limit ?: 50L
            inventoryRestControllerApi.apiDocumentsInventoriesGet(
                // The server pages by index, so the offset is turned into a page number
                page = offset?.let { it / limitLong },
                molId = molId,
                sort = "creationDate,desc",
                structuralUnit = structuralIds?.filterNotNull()?.firstOrNull()?.let { "<$it" },
                searchQuery = textQuery,
                location = locationIds?.filterNotNull()?.firstOrNull(),
                balanceUnit = balanceUnitId,
                size = limit
            ).list?.map { with(impl) { it.toInventorySyncEntity(emptyList()) } } ?: listOf()
        }
    } else {
        val locationIdsFlatten = mutableListOf<String>()

        // Each non-null location id is expanded through locationSyncApi into the ids returned for
        // it as parent; a null or empty result adds nothing.
        locationIds?.filterNotNull()?.forEach {
            val allLocationsByParentId =
                impl.locationSyncApi.getAllLocationsIdsByParentId(it, isOnlineMode)

            if (!allLocationsByParentId.isNullOrEmpty()) {
                locationIdsFlatten.addAll(allLocationsByParentId)
            }

        }
        // Links between inventories and the expanded locations, used below to keep only
        // inventories tied to one of them.
        val inventoryLocations = impl.inventoryLocationDao
            .getAll(
                inventoryLocationQuery(
                    locationIds = locationIdsFlatten
                )
            )

        impl.inventoryDao.getAll(
            sqlInventoryQuery(
                textQuery = textQuery,
                employeesIds = structuralIds,
                inventoryBaseTypeId = inventoryBaseId,
                baseId = molId,
                balanceUnitId = balanceUnitId,
                limit = limit,
                offset = offset,
                code = code,
                viewed = viewed
            )
        ).filter {
            // This filter applies only when location ids were requested, and it runs after the SQL
            // limit and offset, so a page may hold fewer rows than limit.
            if (!locationIds.isNullOrEmpty()) {
                inventoryLocations.map { item -> item.inventoryId }.contains(it.id)
            } else true
        }.map {
            with(impl) {
                // Counts are fetched per inventory; a null result leaves both count fields null.
                val counts = getAccountingObjectCounts(it.id, it.inventoryTypeId)
                // Balance unit and employee are looked up only when the row holds their id.
                it.toInventorySyncEntity(
                    balanceUnit = it.balanceUnitId?.let { balanceUnitId ->
                        balanceUnitSyncApi.getBalanceUnitDetail(balanceUnitId, isOnlineMode)
                    },
                    inventoryBase = enumsApi.getByCompoundId(EnumType.INVENTORY_BASE, it.inventoryBaseId),
                    checkers = checkerSyncApi.getCheckers(inventoryId = it.id, isOnlineMode = isOnlineMode),
                    mol = it.employeeId?.let { id -> employeeDao.getFullById(id) }?.employeeDb?.toSyncEntity()
                ).copy(accountingObjectsCount = counts?.total, accountingObjectsFoundAndNewCount = counts?.foundAndNew)
            }
        }
    }

}
