/*
 * Adapts the repository's blind inventory save method into a suspend function value that takes a
 * list of DTOs.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.BlindInventoryDto

internal class BlindInventoryDbSaverRef(val repo: SyncRepository) : suspend (List<BlindInventoryDto>) -> Unit {
    override suspend fun invoke(blindInvs: List<BlindInventoryDto>) {

        repo.blindInventoryDbSaver(blindInvs)
    }
}
