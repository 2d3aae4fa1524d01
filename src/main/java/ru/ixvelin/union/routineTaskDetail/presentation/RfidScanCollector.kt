/*
 * Forwards each batch of RFID tags to the fragment as a single OnNewRfidHandled intent.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class RfidScanCollector(
    private val fragment: RoutineTaskDetailFragment
) : FlowCollector<List<String>> {
    override suspend fun emit(tags: List<String>) {
        // Delivery runs on the main dispatcher, and the next batch waits until accept returns.
        withContext(Dispatchers.Main) {
            fragment.accept(RoutineTaskDetailStore.Intent.OnNewRfidHandled(tags))
        }
    }
}
