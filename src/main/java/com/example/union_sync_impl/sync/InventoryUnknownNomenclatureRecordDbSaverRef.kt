/*
 * Adapts the repository's unknown nomenclature record save method into a suspend function value
 * that takes a DTO list.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.InventoryUnknownNomenclatureRecordDto

internal class InventoryUnknownNomenclatureRecordDbSaverRef(val repo: SyncRepository) : suspend (List<InventoryUnknownNomenclatureRecordDto>) -> Unit {
    override suspend fun invoke(invNomenclatureRecords: List<InventoryUnknownNomenclatureRecordDto>) {

        // The list goes to the repository unchanged, so an empty list still reaches it.
        repo.inventoryUnknownNomenclatureRecordDbSaver(invNomenclatureRecords)
    }
}
