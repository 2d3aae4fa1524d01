/*
 * Wraps the repository's routine task save call as a suspend function value.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.RoutineTaskDto

internal class RoutineTaskDbSaverRef(private val repo: SyncRepository) : suspend (List<RoutineTaskDto?>) -> Unit {
    override suspend fun invoke(routineTasks: List<RoutineTaskDto?>) {

        // Null elements reach the repository without being filtered out.
        repo.routineTaskDbSaver(routineTasks)
    }
}
