package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import reader.ReadMode
import reader.TriggerMode
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore

/**
 * Turns reader trigger events into scan start/stop. The read mode is read again on every event
 * rather than cached.
 */
internal class TriggerPressCollector(private val screen: InventoryAccountingObjectComposeFragment) : FlowCollector<TriggerMode> {
    override suspend fun emit(value: TriggerMode) {
        when (value) {
            TriggerMode.Pressed -> {
                // Camera barcode mode starts no scanner inventory. It opens the camera scanner
                // instead.
                if (screen.readerManager.readMode.value != ReadMode.BARCODE_CAMERA) {
                    screen.scannerManager.startInventory(screen.readerManager.readMode.value)
                } else {
                    // The store is fed on the main thread, and emit may be called from another
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        TriggerPressObserver(screen).start()
                    }
                }
            }

            TriggerMode.Released -> {
                screen.scannerManager.stopInventory(screen.readerManager.readMode.value)
                withContext(Dispatchers.Main) {
                    // Only in online mode is the store told that new RFID data is ready.
                    if (screen.isOnlineMode.execute()) {
                        screen.accept(InventoryAccountingObjectStore.Intent.OnNewRfidHandled)
                    }
                }
            }
        }
    }
}
