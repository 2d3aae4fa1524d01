/*
 * Passes lists of remains numerator DTOs on to a downstream collector and drops every empty list,
 * so only non-empty batches arrive.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.TerminalRemainsNumeratorDtoV2

/**
 * Коллектор для TerminalRemainsNumeratorFilterFlow.
 * Фильтрует пустые списки (не эмитит emptyList).
 */
class TerminalRemainsNumeratorFilterCollector(
    private val downstream: FlowCollector<List<TerminalRemainsNumeratorDtoV2>>
) : FlowCollector<List<TerminalRemainsNumeratorDtoV2>> {

    override suspend fun emit(value: List<TerminalRemainsNumeratorDtoV2>) {
        // An empty list returns without emitting anything, while non-empty lists pass through
        // unchanged and in their original order.
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
