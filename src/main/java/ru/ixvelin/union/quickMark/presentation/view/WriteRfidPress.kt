package ru.ixvelin.union.quickMark.presentation.view

import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

/**
 * Trigger press action that sends the RFID write request to the store.
 */
internal class WriteRfidPress(private val host: QuickMarkComposeFragment) {

    /**
     * Sends the intent and returns at once without waiting for the write.
     */
    fun launchAll() {
        host.accept(QuickMarkStore.Intent.WriteRfid)
    }
}
