/*
 * Sends the store the intent to open the barcode scanner camera; invoke does nothing else, and the
 * class is visible only in this file.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore

/**
 * функция открывающая камеру сканера штрих-кодов
 * */
private class OpenBarcodeScannerCamera(
    private val fragment: MountingDetailFragment,
) {
    /**
     * открыть камеру
     * */
    suspend operator fun invoke() {
        fragment.accept(MountingDetailStore.Intent.OnOpenBarcodeScannerCamera)
    }
}
