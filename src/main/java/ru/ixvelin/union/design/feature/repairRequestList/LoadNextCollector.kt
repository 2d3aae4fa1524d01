/*
 * Calls onLoadNext once for every emitted value, whether it is true or false.
 */
package ru.ixvelin.union.design.feature.repairRequestList

import kotlinx.coroutines.flow.FlowCollector

private class LoadNextCollector(
    private val onLoadNext: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { onLoadNext() }
}
