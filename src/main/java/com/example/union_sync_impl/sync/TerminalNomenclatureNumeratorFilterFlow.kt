package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.TerminalNomenclatureNumeratorDtoV2

/**
 * Flow filter для nomenclature numerators - не эмитит пустые списки.
 */
class TerminalNomenclatureNumeratorFilterFlow(
    private val upstream: Flow<List<TerminalNomenclatureNumeratorDtoV2>>
) : Flow<List<TerminalNomenclatureNumeratorDtoV2>> {

    override suspend fun collect(collector: FlowCollector<List<TerminalNomenclatureNumeratorDtoV2>>) {
        // Each collect wraps the given collector anew and collects upstream again; this flow keeps
        // no state between collections.
        upstream.collect(TerminalNomenclatureNumeratorFilterCollector(collector))
    }
}
