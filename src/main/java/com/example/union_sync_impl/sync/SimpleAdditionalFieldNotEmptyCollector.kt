package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.AccountingObjectSimpleAdditionalFieldValueDtoV2

/**
 * Lets public inline functions reference this internal class.
 */
@PublishedApi
internal class SimpleAdditionalFieldNotEmptyCollector(
    private val downstream: FlowCollector<List<AccountingObjectSimpleAdditionalFieldValueDtoV2>> ,
) : FlowCollector<List<AccountingObjectSimpleAdditionalFieldValueDtoV2>> {
    override suspend fun emit(value: List<AccountingObjectSimpleAdditionalFieldValueDtoV2>) {
        // Empty batches are dropped, so downstream only ever receives lists with at least one
        // element.
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
