/*
 * Adapts the repository's blind inventory record save method into a suspend function value that
 * takes a list of DTOs.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.BlindInventoryRecordDto

internal class BlindInventoryRecordDbSaverRef(val repo: SyncRepository) : suspend (List<BlindInventoryRecordDto>) -> Unit {
    override suspend fun invoke(blindInvRecords: List<BlindInventoryRecordDto>) {

        repo.blindInventoryRecordDbSaver(blindInvRecords)
    }
}
