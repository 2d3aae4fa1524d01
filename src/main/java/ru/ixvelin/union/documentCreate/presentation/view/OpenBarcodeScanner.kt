/*
 * Sends the store an intent asking it to open the camera barcode scanner.
 */
package ru.ixvelin.union.documentCreate.presentation.view

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore

internal fun DocumentCreateComposeFragment.openBarcodeScanner() {
    accept(DocumentCreateStore.Intent.OnOpenBarcodeScannerCamera)
}
