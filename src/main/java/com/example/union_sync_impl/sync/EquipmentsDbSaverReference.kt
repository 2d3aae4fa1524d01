package com.example.union_sync_impl.sync

/**
 * Suspend function wrapper that routes equipment type batches to the repository saver.
 */
internal class EquipmentsDbSaverReference(
private val repository: SyncRepository
):suspend(kotlin.collections.List<org.openapitools.client.models.EquipmentTypeDtoV2>) -> Unit {
    override suspend fun invoke(p1: List<org.openapitools.client.models.EquipmentTypeDtoV2>) {
        repository.equipmentsDbSaver(p1)
    }
}
