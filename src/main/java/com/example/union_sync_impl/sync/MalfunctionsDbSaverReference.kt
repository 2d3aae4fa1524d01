/*
 * Exposes SyncRepository's malfunction saver as a suspend function value over MalfunctionDtoV2
 * lists.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.MalfunctionDtoV2

internal class MalfunctionsDbSaverReference(
    private val repository: SyncRepository
):suspend(List<MalfunctionDtoV2>) -> Unit {
    override suspend fun invoke(malfunctions: List<MalfunctionDtoV2>) {
        // Returning this call adds nothing, because invoke returns Unit.
        return repository.malfunctionsDbSaver(malfunctions)
    }
}
