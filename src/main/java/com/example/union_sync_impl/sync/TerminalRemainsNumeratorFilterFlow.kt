/*
 * Wraps an upstream flow of remains numerator DTO lists so that collectors receive the same lists,
 * except the empty ones.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.TerminalRemainsNumeratorDtoV2

/**
 * Обёртка flow с фильтрацией пустых списков.
 */
class TerminalRemainsNumeratorFilterFlow(
    private val upstream: Flow<List<TerminalRemainsNumeratorDtoV2>>
) : Flow<List<TerminalRemainsNumeratorDtoV2>> {

    override suspend fun collect(collector: FlowCollector<List<TerminalRemainsNumeratorDtoV2>>) {
        // Each collect call starts its own upstream collection, with a fresh filtering wrapper
        // around the caller's collector.
        upstream.collect(TerminalRemainsNumeratorFilterCollector(collector))
    }
}
