/*
 * Keeps the scanner in step with the reader's read mode. For each emitted mode it calls
 * refusedScanMode for the conflicting modes, then usedScanMode for the mode it needs; camera mode
 * instead checks camera permission. The call suspends while the mode flow is collected.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import android.Manifest
import android.os.Build

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import reader.ReadMode

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

internal suspend fun InventoryCreateComposeFragment.observeScanMode() {
    readerManager.readMode.collect { mode ->
        when (mode) {
            ReadMode.BARCODE -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                // Passes the flow's current value, not the collected mode, so a mode changed
                // meanwhile is used.
                scannerManager.usedScanMode(
                    readMode = readerManager.readMode.value,
                )
            }
            ReadMode.BARCODE_CAMERA -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.refusedScanMode(ReadMode.BARCODE)
                // Without camera permission, Android 11 and later get the dialog intent before the
                // system request; camera mode never calls usedScanMode.
                if (!permissionUtils.checkPermission(Manifest.permission.CAMERA)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        withContext(Dispatchers.Main) {
                            accept(InventoryCreateStore.Intent.OnShowPermissionDialog)
                        }
                    }
                    permissionUtils.requestPermission(Manifest.permission.CAMERA)
                }
            }
            ReadMode.RFID -> {
                scannerManager.refusedScanMode(ReadMode.BARCODE)
                scannerManager.usedScanMode(
                    readMode = readerManager.readMode.value,
                    withoutCapsule = moduleSettingsInteractor.getBluetoothDeviceEnabled()
                )
            }
            ReadMode.SN -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.refusedScanMode(ReadMode.BARCODE)
            }
            else -> {
            }
        }
    }
}
