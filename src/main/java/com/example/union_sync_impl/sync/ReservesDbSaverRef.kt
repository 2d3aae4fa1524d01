/*
 * Suspend function value that hands RemainsDtoV2 lists to the repository's reservesDbSaver.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.RemainsDtoV2

internal class ReservesDbSaverRef(private val receiver: Any?) :
    suspend (List<RemainsDtoV2>) -> Unit {
    override suspend fun invoke(list: List<RemainsDtoV2>): Unit {
        // The receiver type is checked only when this runs.
        return (receiver as SyncRepository).reservesDbSaver(list);
    }
}
