/*
 * Forwards the image list to the same repository method that RoutineTaskImageDbSaverRef calls.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.UnionFileDto

internal class RoutineTaskImageDbSaverRef2(private val repo: SyncRepository) : suspend (List<UnionFileDto?>) -> Unit {
    override suspend fun invoke(images: List<UnionFileDto?>) {

        // Because the call is identical, both wrappers save images the same way.
        repo.routineTaskImageDbSaver(images)
    }
}
