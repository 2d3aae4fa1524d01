/*
 * Applies each emitted RFID power value to the scanner, then reports it to the store on the main
 * thread.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class RfidPowerCollector(
    private val fragment: RoutineTaskDetailFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // If this call throws, the store never receives the value.
        fragment.scannerManager.changeRfidPower(value)
        withContext(Dispatchers.Main) {
            fragment.accept(RoutineTaskDetailStore.Intent.RfidPower(value))
        }
    }
}
