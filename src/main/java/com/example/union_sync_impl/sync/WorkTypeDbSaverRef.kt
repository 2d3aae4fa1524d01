package com.example.union_sync_impl.sync

import org.openapitools.client.models.WorkTypeDto

/**
 * Suspend function object that hands the whole work type batch to repo unchanged.
 */
internal class WorkTypeDbSaverRef(val repo: SyncRepository) : suspend (List<WorkTypeDto>) -> Unit {
    override suspend fun invoke(workType: List<WorkTypeDto>) {

        repo.workTypeDbSaver(workType)
    }
}
