/*
 * Turns SyncRepository's nomenclature saver into a suspend function object that takes a list of
 * NomenclatureDtoV2.
 */
package com.example.union_sync_impl.sync

internal class NomenclaturesDbSaverReference(
    private val repository: SyncRepository
):suspend(kotlin.collections.List<org.openapitools.client.models.NomenclatureDtoV2>) -> Unit {
    override suspend fun invoke(nomenclatures: List<org.openapitools.client.models.NomenclatureDtoV2>) {
        repository.nomenclaturesDbSaver(nomenclatures)
    }
}
