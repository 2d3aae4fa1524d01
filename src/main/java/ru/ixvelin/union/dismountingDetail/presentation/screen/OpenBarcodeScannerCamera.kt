/*
 * Passes the store intent for opening the barcode scanner camera to the fragment's accept.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore

internal fun DismountingDetailFragment.openBarcodeScannerCamera() {
    accept(DismountingDetailStore.Intent.OnOpenBarcodeScannerCamera)
}
