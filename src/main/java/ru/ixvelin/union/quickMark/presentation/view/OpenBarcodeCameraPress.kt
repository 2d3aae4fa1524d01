package ru.ixvelin.union.quickMark.presentation.view

import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

/**
 * Trigger press action that asks the store to open the barcode camera.
 */
internal class OpenBarcodeCameraPress(private val host: QuickMarkComposeFragment) {

    /**
     * Sends the intent and returns at once; the store decides what follows.
     */
    fun launchAll() {
        host.accept(QuickMarkStore.Intent.OpenBarcodeCamera)
    }
}
