/*
 * Reacts to each read mode the reader manager emits by turning off, in the scanner manager, the
 * modes not in use and, for BARCODE and RFID, turning the chosen mode on. Camera barcode mode
 * instead checks the camera permission and requests it when missing; NONE changes nothing.
 */
package ru.ixvelin.union.identify.presentation.view

import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.identify.presentation.store.IdentifyStore

internal suspend fun IdentifyComposeFragment.observeScanModeLaunch() {
    readerManager.readMode.collect { readMode ->
        when (readMode) {
            ReadMode.BARCODE -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.usedScanMode(readerManager.readMode.value)
            }
            ReadMode.RFID -> {
                scannerManager.refusedScanMode(ReadMode.BARCODE)
                // RFID activation also passes the Bluetooth-device-enabled flag from module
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
                val isGranted =
                    permissionUtils.checkPermission(android.Manifest.permission.CAMERA)
                if (!isGranted) {
                    // On API 30 (R) and above, the store is first told to show a permission
                    // dialog, on the main thread; the request below runs on every API level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        withContext(Dispatchers.Main) {
                            accept(IdentifyStore.Intent.OnShowPermissionDialog)
                        }
                    }
                    permissionUtils.requestPermission(android.Manifest.permission.CAMERA)
                }
            }
            ReadMode.NONE -> {}
        }
    }
}
