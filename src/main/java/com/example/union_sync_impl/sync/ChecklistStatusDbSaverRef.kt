package com.example.union_sync_impl.sync

import org.openapitools.client.models.EnumDtoV2

/**
 * Checklist statuses arrive as generic EnumDtoV2 items and go to repo unchanged.
 */
internal class ChecklistStatusDbSaverRef(val repo: SyncRepository) : suspend (List<EnumDtoV2>) -> Unit {
    override suspend fun invoke(checklistStatuses: List<EnumDtoV2>) {

        repo.checklistStatusDbSaver(checklistStatuses)
    }
}
