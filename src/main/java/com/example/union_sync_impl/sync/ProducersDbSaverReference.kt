package com.example.union_sync_impl.sync

/**
 * Suspend function wrapper that routes producer batches to the repository saver.
 */
internal class ProducersDbSaverReference(
    private val repository: SyncRepository
):suspend(kotlin.collections.List<org.openapitools.client.models.ProducerDtoV2>) -> Unit {
    override suspend fun invoke(p1: List<org.openapitools.client.models.ProducerDtoV2>) {
        repository.producersDbSaver(p1)
    }
}
