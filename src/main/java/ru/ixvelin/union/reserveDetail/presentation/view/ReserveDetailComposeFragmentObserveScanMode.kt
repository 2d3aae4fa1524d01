/*
 * Reacts to each reader mode emission by releasing the scanner modes that this mode does not use,
 * and for hardware modes by switching the scanner to it. Camera barcode mode releases both
 * hardware modes and requests camera permission when it is missing.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import android.Manifest
import android.os.Build

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import reader.ReadMode

import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore

suspend fun ReserveDetailComposeFragment.observeScanMode() {
    readerManager.readMode.collect { mode ->
        when (mode) {
            ReadMode.BARCODE -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.usedScanMode(readerManager.readMode.value)
            }

            ReadMode.RFID -> {
                scannerManager.refusedScanMode(ReadMode.BARCODE)
                // RFID also passes the Bluetooth-device-enabled setting from module settings.
                scannerManager.usedScanMode(
                    readerManager.readMode.value,
                    moduleSettingsInteractor.getBluetoothDeviceEnabled()
                )
            }

            ReadMode.BARCODE_CAMERA -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.refusedScanMode(ReadMode.BARCODE)
                // Without camera permission, API level 30 and above first show the store's
                // permission dialog on the main dispatcher; the request is made on every API
                // level.
                if (!permissionUtils.checkPermission(Manifest.permission.CAMERA)) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        withContext(Dispatchers.Main) {
                            accept(ReserveDetailStore.Intent.OnShowPermissionDialog)
                        }
                    }
                    permissionUtils.requestPermission(Manifest.permission.CAMERA)
                }
            }

            ReadMode.SN -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.refusedScanMode(ReadMode.BARCODE)
            }

            // NONE changes no scanner mode.
            ReadMode.NONE -> Unit
        }
    }
}
