/*
 * Adapts the repository's settings save method into a suspend function value.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.RoutineTaskSettingsDto

internal class RoutineTaskSettingsDbSaverRef(private val repo: SyncRepository) : suspend (List<RoutineTaskSettingsDto>?) -> Unit {
    override suspend fun invoke(settings: List<RoutineTaskSettingsDto>?) {

        // A null list goes to the repository unchanged, and the call is awaited.
        repo.routineTaskSettingsDbSaver(settings)
    }
}
