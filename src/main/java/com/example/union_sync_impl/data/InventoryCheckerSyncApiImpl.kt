/*
 * Lists the checkers of one inventory, maps each one to a sync entity, and reads them from the
 * local DAO when offline or from the remote controller API when online. Offline, offset and limit
 * are ignored and every stored checker of the inventory is returned.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.InventoryCheckerSyncApi
import com.example.union_sync_api.entity.InventoryCheckerSyncEntity
import com.example.union_sync_impl.dao.InventoryCheckerDao
import com.example.union_sync_impl.data.mapper.toSyncEntity
import org.openapitools.client.apis.InventoryCheckersControllerApi

internal class InventoryCheckerSyncApiImpl(
    private val checkerDao: InventoryCheckerDao,
    private val inventoryCheckersControllerApi: InventoryCheckersControllerApi
) : InventoryCheckerSyncApi {

    override suspend fun getCheckers(
        inventoryId: String,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<InventoryCheckerSyncEntity> {
        if (!isOnlineMode) {
            return checkerDao.getAll(inventoryId).map { it.toSyncEntity() }
        }

        // Integer division rounds down: offset 120 with limit 50 asks for page 2, which starts at
        // item 100, not item 120.
        val pageSize = limit ?: PAGE_SIZE
        // Converts the item offset into a page index
        val page = offset?.let { it / pageSize }

        return inventoryCheckersControllerApi
            .apiDocumentsInventoryCheckersGet(
                page = page,
                // Without an offset the limit is sent as given, so a null limit asks for every checker.
                pageSize = if (page == null) limit else pageSize,
                inventoryId = inventoryId
            ).list
            ?.map { it.toSyncEntity() } ?: listOf()
    }

    private companion object {

        /**
         * This default only takes effect when an offset is given without a limit.
         */
        private const val PAGE_SIZE = 50L
    }
}
