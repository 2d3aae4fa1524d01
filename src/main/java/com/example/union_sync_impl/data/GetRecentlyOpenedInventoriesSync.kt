/*
 * Returns the recently opened inventories. Offline, it reads the recently opened records from
 * their DAO and maps them to inventory ids.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.InventorySyncEntity

internal suspend fun getRecentlyOpenedInventoriesSync(
    isOnlineMode: Boolean,
    impl: InventorySyncApiImpl
): List<InventorySyncEntity> {
    // In online mode this returns an empty list at once and never touches the DAO.
    return if (isOnlineMode) {
        emptyList()
    } else {
        val inventories = mutableListOf<InventorySyncEntity>()
        val recentlyOpenedInventories =
            impl.recentlyOpenedInventoryDao.getRecentlyOpenedInventories()
        val inventoryIds = recentlyOpenedInventories.map {
            it.inventoryId
        }
        // The collected ids are not used; the returned list stays empty
        inventories
    }
}
