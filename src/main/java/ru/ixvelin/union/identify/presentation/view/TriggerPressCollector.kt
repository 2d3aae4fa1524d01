/*
 * Handles hardware trigger presses and releases for the identify fragment. The reader's current
 * read mode decides whether a press starts a scanner inventory or opens the camera scanner.
 */
package ru.ixvelin.union.identify.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import reader.ReadMode
import reader.TriggerMode

internal class TriggerPressCollector(
    private val fragment: IdentifyComposeFragment,
) : FlowCollector<TriggerMode> {

    override suspend fun emit(value: TriggerMode) {
        when (value) {
            TriggerMode.Pressed -> {
                // Every mode except BARCODE_CAMERA starts an inventory in that mode. Camera mode
                // opens the camera instead, after switching to Main.
                if (fragment.readerManager.readMode.value != ReadMode.BARCODE_CAMERA) {
                    fragment.scannerManager.startInventory(fragment.readerManager.readMode.value)
                } else {
                    withContext(Dispatchers.Main) {
                        fragment.openScannerCamera()
                    }
                }
            }
            TriggerMode.Released -> {
                // A release always stops inventory, even in camera mode, and then runs
                // handleTriggerRfid on Main. readMode is read again here, so it can differ from
                // the mode at press time.
                fragment.scannerManager.stopInventory(fragment.readerManager.readMode.value)
                withContext(Dispatchers.Main) {
                    fragment.handleTriggerRfid()
                }
            }
        }
    }
}
