/*
 * Marks an inventory as viewed. Online, the REST endpoint gets only the id. Offline, the DAO also
 * receives viewed, userUpdated and updateDate.
 */
package com.example.union_sync_impl.data

internal suspend fun markAsViewedSync(
    isOnlineMode: Boolean,
    impl: InventorySyncApiImpl,
    id: String,
    viewed: Boolean,
    userUpdated: String,
    updateDate: Long
): Any {
    return if (isOnlineMode) {
        impl.inventoryRestControllerApi.markAsViewed(id)
    } else {
        impl.inventoryDao.markAsViewed(
            id,
            viewed,
            userUpdated,
            updateDate
        )
    }
}
