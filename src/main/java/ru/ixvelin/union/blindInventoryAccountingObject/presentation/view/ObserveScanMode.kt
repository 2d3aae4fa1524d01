/*
 * Keeps the scanner manager in step with the reader's read mode: each emitted mode refuses the
 * conflicting scan modes, enables RFID or barcode scanning, or, for the camera, requests the
 * camera permission if needed.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import android.os.Build

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import reader.ReadMode

import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore

/**
 * Наблюдение за сменой режима сканирования.
 *
 * @receiver [BlindInventoryAccountingObjectComposeFragment] Слепая инвентаризация.
 */
internal suspend fun BlindInventoryAccountingObjectComposeFragment.observeScanModeInner() {
    readerManager.readMode.collect {
        when (it) {
            // NONE changes no scan mode.
            ReadMode.NONE -> Unit

            ReadMode.RFID -> {
                // Only RFID passes the module's Bluetooth device setting when the mode is enabled.
                scannerManager.refusedScanMode(ReadMode.BARCODE)
                scannerManager.usedScanMode(
                    scanMode = readerManager.readMode.value,
                    isBluetoothDevice = moduleSettingsInteractor.getBluetoothDeviceEnabled()
                )
            }

            ReadMode.BARCODE -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.usedScanMode(
                    scanMode = readerManager.readMode.value
                )
            }

            ReadMode.BARCODE_CAMERA -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.refusedScanMode(ReadMode.BARCODE)

                // A true result ends handling of this emission only; collection keeps running and
                // no request is made.
                if (permissionUtils.checkPermission(android.Manifest.permission.CAMERA)) {
                    return@collect
                }

                // On Android 11 (API 30) and later, the store is first told to show a permission
                // dialog, on the main thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    withContext(Dispatchers.Main) {
                        accept(BlindInventoryAccountingObjectStore.Intent.OnShowPermissionDialog)
                    }
                }
                permissionUtils.requestPermission(android.Manifest.permission.CAMERA)
            }

            // SN only refuses both scanner modes and enables none.
            ReadMode.SN -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.refusedScanMode(ReadMode.BARCODE)
            }
        }
    }
}
