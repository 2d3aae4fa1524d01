/*
 * Adapts the repository's checklist point save method into a suspend function value.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.RoutineTaskChecklistPointDto

internal class RoutineTaskChecklistPointDbSaverRef(private val repo: SyncRepository) : suspend (List<RoutineTaskChecklistPointDto>?) -> Unit {
    override suspend fun invoke(checklistPoints: List<RoutineTaskChecklistPointDto>?) {

        // A null list is passed on as is, because nothing here checks it first.
        repo.routineTaskChecklistPointDbSaver(checklistPoints)
    }
}
