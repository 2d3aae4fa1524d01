/*
 * Hands the trigger-observing work to the fragment's observeTriggerPress and returns its result
 * unchanged.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

/**
 * Наблюдение за нажатием триггера сканирования.
 */
internal class ObserveScanningTriggerPress(
    private val fragment: WriteTagJobDetailChooseFragment
) {
    suspend fun run() = fragment.observeTriggerPress()
}
