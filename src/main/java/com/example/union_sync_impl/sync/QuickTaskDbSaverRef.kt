/*
 * Exposes the repository's quick task save method as a suspend function value over a DTO list.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.QuickTaskDtoV2

internal class QuickTaskDbSaverRef(val repo: SyncRepository) : suspend (List<QuickTaskDtoV2>) -> Unit {
    override suspend fun invoke(quickTask: List<QuickTaskDtoV2>) {

        repo.quickTaskDbSaver(quickTask)
    }
}
