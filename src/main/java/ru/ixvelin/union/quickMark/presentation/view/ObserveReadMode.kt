/*
 * Reacts to each read mode emitted by the reader's mode flow by reconfiguring the scanner and the
 * fragment's UI. Each branch shows a progress state on the main thread, releases the scan modes
 * that no longer apply, enables the new one if it uses hardware, then switches the UI on the main
 * thread.
 */
package ru.ixvelin.union.quickMark.presentation.view

import android.Manifest
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.observeReadMode() {
    readerManager.readMode.collect { readMode ->
        when (readMode) {
            ReadMode.RFID -> {
                withContext(Dispatchers.Main) {
                    showProgressBeforeRfid()
                }
                // Barcode is released before RFID is enabled, so the two hardware scan modes are
                // not active together.
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.BARCODE
                )
                // This passes the flow's current value, not the collected readMode, so it only
                // matches RFID if no newer mode was set during the progress step; only the RFID
                // branch passes the Bluetooth flag.
                scannerManager.usedScanMode(
                    scanMode = readerManager.readMode.value,
                    isBluetoothDevice = moduleSettingsInteractor.getBluetoothDeviceEnabled(),
                )
                withContext(Dispatchers.Main) {
                    switchToRfidMode()
                }
            }

            ReadMode.BARCODE -> {
                withContext(Dispatchers.Main) {
                    showProgressBeforeBarcode()
                }
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.RFID
                )
                scannerManager.usedScanMode(
                    scanMode = readerManager.readMode.value
                )
                withContext(Dispatchers.Main) {
                    switchToBarcodeMode()
                }
            }

            ReadMode.SN -> {
                withContext(Dispatchers.Main) {
                    showProgressBeforeSn()
                }
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.RFID
                )
                // Serial-number mode uses neither hardware scanner, so both are released and none
                // is enabled.
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.BARCODE
                )
                withContext(Dispatchers.Main) {
                    switchToSnMode()
                }
            }

            ReadMode.BARCODE_CAMERA -> {
                withContext(Dispatchers.Main) {
                    showProgressAfterSn()
                }
                // The camera mode also releases both hardware scanners before checking for camera
                // access.
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.RFID
                )
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.BARCODE
                )
                if (!permissionUtils.checkPermission(Manifest.permission.CAMERA)) {
                    // On Android 11+ the permission dialog is shown before requesting the camera
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        withContext(Dispatchers.Main) {
                            accept(
                                QuickMarkStore.Intent.OnShowPermissionDialog
                            )
                        }
                    }
                    // The request is made on every SDK level when the permission is missing; only
                    // the dialog intent depends on the version.
                    permissionUtils.requestPermission(Manifest.permission.CAMERA)
                }
                // Both intents are sent whether or not the permission was granted.
                withContext(Dispatchers.Main) {
                    accept(
                        QuickMarkStore.Intent.OnReadingModeTabChanged(
                            ReadMode.BARCODE_CAMERA
                        )
                    )
                    accept(
                        QuickMarkStore.Intent.OnShowProgressBar(
                            isShow = false
                        )
                    )
                }
            }

            // NONE leaves the scanner and UI unchanged.
            ReadMode.NONE -> Unit
        }
    }
}
