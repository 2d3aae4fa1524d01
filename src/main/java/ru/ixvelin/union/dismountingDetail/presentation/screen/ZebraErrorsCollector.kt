/*
 * Shows each string emitted by the collected flow as a fragment toast.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ZebraErrorsCollector(
    private val fragment: DismountingDetailFragment,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Runs showToast on the main dispatcher, whichever thread calls emit.
        withContext(Dispatchers.Main) {
            fragment.showToast(value)
        }
    }
}
