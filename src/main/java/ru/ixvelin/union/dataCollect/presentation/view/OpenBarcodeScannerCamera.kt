/*
 * Asks the store to open the camera barcode scanner by sending it an intent.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore

internal fun DataCollectComposeFragment.openBarcodeScannerCamera() {
    accept(DataCollectStore.Intent.OnOpenBarcodeScannerCamera)
}
