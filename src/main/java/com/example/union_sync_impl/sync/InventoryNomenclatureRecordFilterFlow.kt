/*
 * A flow of record DTO lists that hides the upstream's empty lists from collectors and keeps the
 * upstream's order.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.InventoryNomenclatureRecordDtoV2

internal class InventoryNomenclatureRecordFilterFlow(
    private val upstream: Flow<List<InventoryNomenclatureRecordDtoV2>>
) : Flow<List<InventoryNomenclatureRecordDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<InventoryNomenclatureRecordDtoV2>>) {
        // Each collect call wraps the caller's collector anew, and nothing is buffered.
        upstream.collect(InventoryNomenclatureRecordFilterCollector(collector))
    }
}
