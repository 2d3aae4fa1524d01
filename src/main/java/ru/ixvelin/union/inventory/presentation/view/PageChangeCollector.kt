/*
 * Forwards every page number emitted by a collected flow to onPageChanged, unchanged and in order.
 */
package ru.ixvelin.union.inventory.presentation.view

import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeCollector(
    private val onPageChanged: (Int) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onPageChanged(value)
    }
}
