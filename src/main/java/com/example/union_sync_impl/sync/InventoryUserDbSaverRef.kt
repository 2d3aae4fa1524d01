/*
 * Suspend function value that passes InventoryUserDto lists to the repository's
 * inventoryUserDbSaver.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.InventoryUserDto

internal class InventoryUserDbSaverRef(private val receiver: Any?) :
    suspend (List<InventoryUserDto>) -> Unit {
    override suspend fun invoke(list: List<InventoryUserDto>): Unit {
        // A receiver that is not a SyncRepository fails here, at call time.
        return (receiver as SyncRepository).inventoryUserDbSaver(list);
    }
}
