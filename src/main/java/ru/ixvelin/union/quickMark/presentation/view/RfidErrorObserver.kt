/*
 * Turns each RFID error from the reader manager into an OnWriteEpcError intent that the fragment
 * accepts.
 */
package ru.ixvelin.union.quickMark.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal class RfidErrorObserver(private val fragment: QuickMarkComposeFragment) {
    suspend fun run() {
        fragment.readerManager.rfidError.collect { error ->
            withContext(Dispatchers.Main) {
                // Only the error's name is passed on, and it is delivered on the main dispatcher.
                fragment.accept(QuickMarkStore.Intent.OnWriteEpcError(error.name))
            }
        }
    }
}
