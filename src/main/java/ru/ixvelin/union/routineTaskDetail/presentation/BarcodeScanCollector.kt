/*
 * Forwards each scanned barcode to the fragment as an OnNewBarcodeHandled intent.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class BarcodeScanCollector(
    private val fragment: RoutineTaskDetailFragment
) : FlowCollector<String> {
    override suspend fun emit(barcode: String) {
        // Delivery runs on the main dispatcher, and the flow's collector stays suspended until
        // accept returns.
        withContext(Dispatchers.Main) {
            fragment.accept(RoutineTaskDetailStore.Intent.OnNewBarcodeHandled(barcode))
        }
    }
}
