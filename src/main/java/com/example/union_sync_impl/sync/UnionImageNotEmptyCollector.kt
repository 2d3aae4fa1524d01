/*
 * Forwards image DTO lists to a downstream collector but drops empty ones, so they never reach it.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.AccountingObjectUnionImageDtoV2

@PublishedApi
internal class UnionImageNotEmptyCollector(
    private val downstream: FlowCollector<List<AccountingObjectUnionImageDtoV2>> ,
) : FlowCollector<List<AccountingObjectUnionImageDtoV2>> {
    override suspend fun emit(value: List<AccountingObjectUnionImageDtoV2>) {
        // An empty batch is discarded without emitting or signalling anything.
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
