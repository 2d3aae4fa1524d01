/*
 * Passes each non-empty list downstream and drops empty ones. The value is cast to List, so T must
 * be a list.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

internal class AccountingObjectSimpleCharacteristicsDbFilteredCollector<T>(
  private val downstream: FlowCollector<T>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    if (!(value as List<*>).isEmpty()) {
      downstream.emit(value)
    }
  }
}
