/*
 * Each call to collect wraps the caller's collector, so empty batches of characteristic values
 * never reach it. Nothing is buffered: each list is passed on as soon as it is emitted.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.AccountingObjectCharacteristicValueDtoV2

/**
 * Поток, который отбрасывает пустые списки,
 * непустые списки проходят дальше.
 */
internal class AccountingObjectSimpleCharacteristicsDbFilteredFlow(
  private val upstream: Flow<List<AccountingObjectCharacteristicValueDtoV2>>,
) : Flow<List<AccountingObjectCharacteristicValueDtoV2>> {

  override suspend fun collect(
    collector: FlowCollector<List<AccountingObjectCharacteristicValueDtoV2>>
  ) {
    // Upstream is collected once for each call, and its errors and cancellation reach the caller
    // as they are.
    upstream.collect(AccountingObjectSimpleCharacteristicsDbFilteredCollector(collector))
  }
}
