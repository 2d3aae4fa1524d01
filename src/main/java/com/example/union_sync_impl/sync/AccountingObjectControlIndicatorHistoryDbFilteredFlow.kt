/*
 * Filters a wrapped flow of indicator history DTO lists, re-emitting each non-empty list unchanged
 * and in order while skipping empty ones.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.AccountingObjectControlIndicatorHistoryDto

/**
 * Оставляет в потоке только эмиты с непустым списком.
 */
class AccountingObjectControlIndicatorHistoryDbFilteredFlow(
    private val flow: Flow<List<AccountingObjectControlIndicatorHistoryDto>>
) : Flow<List<AccountingObjectControlIndicatorHistoryDto>> {
    /**
     * Each call collects the wrapped flow anew; its exceptions reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<List<AccountingObjectControlIndicatorHistoryDto>>) {
        flow.collect {
            if (it.isNotEmpty()) {
                collector.emit(it)
            }
        }
    }
}
