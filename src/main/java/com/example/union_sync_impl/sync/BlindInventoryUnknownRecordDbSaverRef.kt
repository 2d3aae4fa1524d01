package com.example.union_sync_impl.sync

import org.openapitools.client.models.BlindInventoryUnknownRecordDto

/**
 * Suspend function object; unknown-record batches reach repo unchanged, including empty ones.
 */
internal class BlindInventoryUnknownRecordDbSaverRef(val repo: SyncRepository) : suspend (List<BlindInventoryUnknownRecordDto>) -> Unit {
    override suspend fun invoke(blindInvUnknownRecords: List<BlindInventoryUnknownRecordDto>) {

        repo.blindInventoryUnknownRecordDbSaver(blindInvUnknownRecords)
    }
}
