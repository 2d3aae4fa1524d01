/*
 * Suspend function value that hands ActionDtoV2 lists to the repository's documentDbSaver.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.ActionDtoV2

internal class DocumentDbSaverRef(private val receiver: Any?) :
    suspend (List<ActionDtoV2>) -> Unit {
    override suspend fun invoke(list: List<ActionDtoV2>): Unit {
        // The cast is checked here on every call, not at construction.
        return (receiver as SyncRepository).documentDbSaver(list);
    }
}
