/*
 * Passes on only the non-empty characteristic-value lists from the upstream flow, unchanged and in
 * upstream order.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.AccountingObjectVocabularyCharacteristicValueDtoV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountingObjectVocabularyCharacteristicsDbCollectorFilterNot(
    private val upstream: Flow<List<AccountingObjectVocabularyCharacteristicValueDtoV2>>
) : Flow<List<AccountingObjectVocabularyCharacteristicValueDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<AccountingObjectVocabularyCharacteristicValueDtoV2>>) {
        upstream.collect {
            // Empty lists are dropped, so the collector never gets a zero-size batch; for example,
            // upstream [a], [] yields only [a].
            if (it.isNotEmpty()) collector.emit(it)
        }
    }
}
