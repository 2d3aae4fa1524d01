/*
 * Collects page numbers from a flow and hands each one to onPageChanged in the order they arrive.
 */
package ru.ixvelin.union.ui.documents

import kotlinx.coroutines.flow.FlowCollector

class DocumentCreateBaseScreenPageCollector(
    private val onPageChanged: (page: Int) -> Unit
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onPageChanged(value)
    }
}
