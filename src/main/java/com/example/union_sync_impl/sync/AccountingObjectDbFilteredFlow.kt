/*
 * Filtering is set up on each call to collect by wrapping that caller's collector, so every
 * collection runs upstream once.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.AccountingObjectDtoV2

/**
 * Поток, который отбрасывает пустые списки,
 * непустые списки проходят дальше.
 */
internal class AccountingObjectDbFilteredFlow(
  private val upstream: Flow<List<AccountingObjectDtoV2>>,
) : Flow<List<AccountingObjectDtoV2>> {

  override suspend fun collect(
    collector: FlowCollector<List<AccountingObjectDtoV2>>
  ) {
    // Upstream errors and cancellation reach the caller as they are.
    upstream.collect(AccountingObjectDbFilteredCollector(collector))
  }
}
