package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

class VehicleDbFilterNotCollector<T> constructor(private val collector: FlowCollector<T>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T must be a List, else this throws. Empty lists are dropped.
        val list = value as List<*>
        if (list.isEmpty().not())
            collector.emit(value = value)
    }
}
