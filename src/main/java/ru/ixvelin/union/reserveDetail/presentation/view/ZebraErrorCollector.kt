/*
 * Shows each string that the flow emits as a toast from the fragment.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ZebraErrorCollector(private val fragment: ReserveDetailComposeFragment): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Switches to the main thread for the toast, and emit suspends until showToast returns.
        withContext(Dispatchers.Main) {
            fragment.showToast(value)
        }
    }
}
