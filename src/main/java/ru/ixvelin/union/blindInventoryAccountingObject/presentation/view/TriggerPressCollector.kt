/*
 * Turns hardware trigger events into scan actions. Pressing the trigger starts an inventory in the
 * current read mode or, in camera barcode mode, runs a camera block on the main thread. Releasing
 * it stops the inventory and, when online, tells the store to process the new tags.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.TriggerMode
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore

internal class TriggerPressCollector(
    private val fragment: BlindInventoryAccountingObjectComposeFragment,
) : FlowCollector<TriggerMode> {

    override suspend fun emit(value: TriggerMode) {
        when (value) {
            TriggerMode.Pressed -> {
                // The read mode is read again here and on release. If the mode changes between
                // press and release, stop uses the new mode, and release never checks for camera
                // mode.
                if (fragment.readerManager.readMode.value != ReadMode.BARCODE_CAMERA) {
                    fragment.scannerManager.startInventory(
                        scanMode = fragment.readerManager.readMode.value
                    )
                } else {
                    withContext(Dispatchers.Main, TriggerPressBarcodeCameraBlock(fragment))
                }
                return
            }
            TriggerMode.Released -> {
                fragment.scannerManager.stopInventory(
                    scanMode = fragment.readerManager.readMode.value
                )
            }
        }

        // Only a released trigger hands the read tags to the store, and only in online mode
        if (!fragment.isOnlineMode.execute()) {
            return
        }

        withContext(
            context = Dispatchers.Main,
            block = { fragment.accept(BlindInventoryAccountingObjectStore.Intent.HandleNewRfids) }
        )
    }
}
