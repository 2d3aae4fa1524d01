package ru.ixvelin.union.quickMark.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each Zebra reader error as a toast on the main thread.
 */
internal class ZebraErrorCollector(
    private val host: QuickMarkComposeFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Toasts must be shown on the main thread; emit suspends until the toast call returns.
        withContext(Dispatchers.Main) {
            host.showToast(value)
        }
    }
}
