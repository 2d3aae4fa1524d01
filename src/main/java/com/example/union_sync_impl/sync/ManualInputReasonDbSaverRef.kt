package com.example.union_sync_impl.sync

import org.openapitools.client.models.ManualInputReasonDto

/**
 * Passes manual input reasons straight to repo, with no filtering or empty-list check here.
 */
internal class ManualInputReasonDbSaverRef(val repo: SyncRepository) : suspend (List<ManualInputReasonDto>) -> Unit {
    override suspend fun invoke(manualInputReasons: List<ManualInputReasonDto>) {

        repo.manualInputReasonDbSaver(manualInputReasons)
    }
}
