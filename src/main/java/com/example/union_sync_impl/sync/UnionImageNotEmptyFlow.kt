/*
 * Wraps an upstream flow of image DTO lists so that collectors receive only non-empty lists.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.AccountingObjectUnionImageDtoV2

class UnionImageNotEmptyFlow(
    private val upstream: Flow<List<AccountingObjectUnionImageDtoV2>>,
) : Flow<List<AccountingObjectUnionImageDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<AccountingObjectUnionImageDtoV2>>) {
        // The upstream is collected again on each collect call, using a new filtering collector
        // each time.
        upstream.collect(UnionImageNotEmptyCollector(collector))
    }
}
