package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.TerminalNomenclatureNumeratorDtoV2

/**
 * Коллектор для TerminalNomenclatureNumeratorFilterFlow.
 * Фильтрует пустые списки (не эмитит emptyList).
 */
class TerminalNomenclatureNumeratorFilterCollector(
    private val downstream: FlowCollector<List<TerminalNomenclatureNumeratorDtoV2>>
) : FlowCollector<List<TerminalNomenclatureNumeratorDtoV2>> {

    override suspend fun emit(value: List<TerminalNomenclatureNumeratorDtoV2>) {
        // Empty batches are dropped here, so downstream never receives an empty list; non-empty
        // lists pass through unchanged and in order.
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
