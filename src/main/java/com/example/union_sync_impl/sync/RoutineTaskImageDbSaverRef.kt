/*
 * Wraps the repository's image save call as a suspend function value.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.UnionFileDto

internal class RoutineTaskImageDbSaverRef(private val repo: SyncRepository) : suspend (List<UnionFileDto?>) -> Unit {
    override suspend fun invoke(images: List<UnionFileDto?>) {

        // Null file entries are passed on without being filtered out.
        repo.routineTaskImageDbSaver(images)
    }
}
