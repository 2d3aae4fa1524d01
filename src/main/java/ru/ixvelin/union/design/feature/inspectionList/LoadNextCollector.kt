package ru.ixvelin.union.design.feature.inspectionList

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that calls the [onLoadNext] callback.
 */
internal class LoadNextCollector(private val onLoadNext: () -> Unit) : FlowCollector<Boolean> {
    /**
     * The emitted value is ignored; every emission calls onLoadNext once.
     */
    override suspend fun emit(value: Boolean): Unit = onLoadNext()
}
