/*
 * Wraps an upstream flow of unknown-nomenclature record lists so that empty lists are dropped. The
 * caller's collector is wrapped in InventoryUnknownNomenclatureRecordDbFilterNotCollector, which
 * forwards only non-empty lists.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.InventoryUnknownNomenclatureRecordDto

internal class InventoryUnknownNomenclatureRecordDbFilterNot(
    private val flow: Flow<List<InventoryUnknownNomenclatureRecordDto>>
) : Flow<List<InventoryUnknownNomenclatureRecordDto>> {
    override suspend fun collect(collector: FlowCollector<List<InventoryUnknownNomenclatureRecordDto>>) {
        // Each collect call starts a new collection of the upstream flow.
        flow.collect(InventoryUnknownNomenclatureRecordDbFilterNotCollector(collector))
    }
}
