/*
 * Maps each read-mode emission to scanner-manager calls that release the unused scan modes and
 * enable the active one, and camera barcode mode also checks camera permission. observeScanMode
 * launches the collection in the caller's scope, so it stops when that scope is cancelled, and
 * store intents are sent on the main thread.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import android.Manifest
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore

internal fun DismountingDetailFragment.observeScanMode(scope: CoroutineScope) {
    scope.launch {
        readerManager.readMode.collect { mode ->
            emitScanMode(mode)
        }
    }
}

private suspend fun DismountingDetailFragment.emitScanMode(mode: ReadMode) {
    when (mode) {
        ReadMode.BARCODE -> {
            scannerManager.refusedScanMode(ReadMode.RFID)
            // Passes the flow's current value, not the collected mode, so a newer mode can be
            // used.
            scannerManager.usedScanMode(readerManager.readMode.value)
        }
        ReadMode.RFID -> {
            scannerManager.refusedScanMode(ReadMode.BARCODE)
            // The RFID mode is used together with the Bluetooth device setting read from module
            // settings.
            scannerManager.usedScanMode(
                readerManager.readMode.value,
                moduleSettingsInteractor.getBluetoothDeviceEnabled()
            )
        }
        ReadMode.SN -> {
            scannerManager.refusedScanMode(ReadMode.RFID)
            scannerManager.refusedScanMode(ReadMode.BARCODE)
        }
        ReadMode.BARCODE_CAMERA -> {
            scannerManager.refusedScanMode(ReadMode.RFID)
            scannerManager.refusedScanMode(ReadMode.BARCODE)
            checkCameraPermission()
        }
        // NONE leaves the scanner modes as they were.
        ReadMode.NONE -> Unit
    }
}

// On Android 11+ the permission dialog is shown before the camera permission is requested.
private suspend fun DismountingDetailFragment.checkCameraPermission() {
    // If the permission is already granted, there is no dialog and no request.
    if (permissionUtils.checkPermission(Manifest.permission.CAMERA)) return

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        withContext(Dispatchers.Main) {
            accept(DismountingDetailStore.Intent.OnShowPermissionDialog)
        }
    }

    // Below API 30 the request is made without the store dialog.
    permissionUtils.requestPermission(Manifest.permission.CAMERA)
}
