/*
 * Starts inventory for the fixed mode when the trigger is pressed and stops it when the trigger is
 * released, resetting the seen-tag set on each press.
 */
package ru.ixvelin.union.inspections.presentation.detail

import kotlinx.coroutines.flow.FlowCollector
import reader.ReadMode
import reader.TriggerMode

/**
 * Маршрутизирует события физической кнопки в запуск или остановку инвентаря.
 */
class TriggerCollector(
    private val fragment: InspectionDetailsFragment,
    private val seenRfids: MutableSet<String>,
    private val mode: ReadMode
) : FlowCollector<TriggerMode> {

    override suspend fun emit(value: TriggerMode) {
        when (value) {
            TriggerMode.Pressed -> {
                // A press while the reader sheet is open is ignored, but a release still stops
                // inventory.
                if (fragment.isReaderSheetOpen()) return
                seenRfids.clear()
                fragment.scannerManager.startInventory(mode)
            }

            TriggerMode.Released -> fragment.scannerManager.stopInventory(mode)
        }
    }
}
