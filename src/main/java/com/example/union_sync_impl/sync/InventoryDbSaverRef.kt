/*
 * Suspend function value that passes InventoryDtoV2 lists to the repository's inventoryDbSaver.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.InventoryDtoV2

internal class InventoryDbSaverRef(private val receiver: Any?) :
    suspend (List<InventoryDtoV2>) -> Unit {
    override suspend fun invoke(list: List<InventoryDtoV2>): Unit {
        // A receiver that is not a SyncRepository fails here, at call time.
        return (receiver as SyncRepository).inventoryDbSaver(list);
    }
}
