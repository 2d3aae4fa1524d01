/*
 * Opening the camera scanner is left to the store; this only sends the intent.
 */
package ru.ixvelin.union.identify.presentation.view

import ru.ixvelin.union.identify.presentation.store.IdentifyStore

internal fun IdentifyComposeFragment.openScannerCamera() {
    accept(IdentifyStore.Intent.OnOpenBarcodeScannerCamera)
}
