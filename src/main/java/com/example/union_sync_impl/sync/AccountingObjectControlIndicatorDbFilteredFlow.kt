/*
 * Forwards each non-empty list from the wrapped flow of indicator DTO lists and drops empty ones,
 * so collectors only receive batches with at least one item.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.AccountingObjectControlIndicatorDto

/**
 * Оставляет в потоке только эмиты с непустым списком.
 */
class AccountingObjectControlIndicatorDbFilteredFlow(
    private val flow: Flow<List<AccountingObjectControlIndicatorDto>>
) : Flow<List<AccountingObjectControlIndicatorDto>> {
    override suspend fun collect(collector: FlowCollector<List<AccountingObjectControlIndicatorDto>>) {
        flow.collect {
            // Empty lists are skipped without ending collection.
            if (it.isNotEmpty()) {
                collector.emit(it)
            }
        }
    }
}
