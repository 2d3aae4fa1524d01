/*
 * Forwards each list to the downstream collector only when it is non-empty, and drops empty lists.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

internal class AccountingObjectDbFilteredCollector<T>(
  private val downstream: FlowCollector<T>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // T must be a List at runtime, or this cast throws.
    if (!(value as List<*>).isEmpty()) {
      downstream.emit(value)
    }
  }
}
