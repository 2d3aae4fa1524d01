package com.example.union_sync_impl.sync

/**
 * Exposes the repository nomenclature group saver as a suspend function value for sync.
 */
internal class NomenclatureGroupsDbSaverReference(
    private val repository: SyncRepository
):suspend(kotlin.collections.List<org.openapitools.client.models.NomenclatureGroupDtoV2>) -> Unit {
    override suspend fun invoke(p1: List<org.openapitools.client.models.NomenclatureGroupDtoV2>) {
        repository.nomenclatureGroupsDbSaver(p1)
    }
}
