package com.example.union_sync_impl.data

import com.example.union_sync_impl.entity.RecentlyOpenedInventoryDb

internal suspend fun saveInventoryToRecentlyOpenedSync(
    isOnlineMode: Boolean,
    impl: InventorySyncApiImpl,
    inventoryId: String
) {
    if (isOnlineMode) {
        // Nothing is stored in online mode
    } else {
        with(impl.recentlyOpenedInventoryDao) {
            // Eviction happens only when the count is exactly three and the id is not already
            // listed. Reopening a listed inventory removes nothing before the insert.
            if (getRecentlyOpenedInventoriesCount() == 3) {

                // Get recently opened inventories
                val recentlyOpenedInventories = this.getRecentlyOpenedInventories().map { it.inventoryId }

                // If the inventory is not here, delete the longest item openedInventory
                if (!recentlyOpenedInventories.contains(inventoryId)) {
                    this.deleteLongOpenedInventory()
                }
            }

            // Add the inventory to recently opened
            this.insert(
                recentlyOpenedInventoryDb = RecentlyOpenedInventoryDb(
                    inventoryId = inventoryId,
                    lastOpeningDate = System.currentTimeMillis()
                )
            )
        }
    }
}
