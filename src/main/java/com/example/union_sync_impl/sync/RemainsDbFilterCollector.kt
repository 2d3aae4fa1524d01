/*
 * Wraps a FlowCollector and drops empty lists before they reach it.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

class RemainsDbFilterCollector<T>(private val collector: kotlinx.coroutines.flow.FlowCollector<T>) :
  FlowCollector<T> {
  /**
   * The unchecked cast throws ClassCastException for any value that is not a List, whatever T is.
   */
  override suspend fun emit(value: T) {
    // Empty lists are not passed downstream
    if (!(value as List<*>).isEmpty()) {
      collector.emit(value)
    }
  }

}
