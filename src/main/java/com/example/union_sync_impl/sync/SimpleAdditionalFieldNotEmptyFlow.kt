package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.AccountingObjectSimpleAdditionalFieldValueDtoV2

class SimpleAdditionalFieldNotEmptyFlow(
    private val upstream: Flow<List<AccountingObjectSimpleAdditionalFieldValueDtoV2>>,
) : Flow<List<AccountingObjectSimpleAdditionalFieldValueDtoV2>> {
    /**
     * Each collect starts upstream again and drops empty lists before they reach the collector.
     */
    override suspend fun collect(collector: FlowCollector<List<AccountingObjectSimpleAdditionalFieldValueDtoV2>>) {
        upstream.collect(SimpleAdditionalFieldNotEmptyCollector(collector))
    }
}
