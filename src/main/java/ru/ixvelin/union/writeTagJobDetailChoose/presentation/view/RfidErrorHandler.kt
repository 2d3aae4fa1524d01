/*
 * Turns each RFID write error event into an error intent for the store, then stops the RFID
 * operation, all on the main thread.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import reader.ReadMode
import reader.WriteEpcEvent

import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore

internal class RfidErrorHandler(
    private val fragment: WriteTagJobDetailChooseFragment
) : FlowCollector<WriteEpcEvent> {
    override suspend fun emit(value: WriteEpcEvent) {
        // Switching to Dispatchers.Main here lets the error flow emit from any dispatcher while
        // the fragment is only touched on the main thread.
        withContext(Dispatchers.Main) {
            fragment.accept(WriteTagJobDetailChooseStore.Intent.OnWriteEpcError(value.name))
            // The store receives the error (as value.name) before the operation is stopped.
            fragment.scannerManager.stopOperation(ReadMode.RFID, true)
        }
    }
}
