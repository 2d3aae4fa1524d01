/*
 * Reacts to each read mode emitted by the reader manager by turning off the scanner modes that no
 * longer apply and turning on the one that does. BARCODE and RFID each turn the other off; SN and
 * BARCODE_CAMERA turn both off.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import android.Manifest
import android.os.Build

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import reader.ReadMode

import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore

internal suspend fun SearchEpcTagComposeFragment.observeScanMode() {
    readerManager.readMode.collect { mode ->
        when (mode) {
            ReadMode.BARCODE -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.usedScanMode(readerManager.readMode.value)
            }

            ReadMode.RFID -> {
                scannerManager.refusedScanMode(ReadMode.BARCODE)
                // For RFID, the scanner is also told whether the Bluetooth device setting is
                // enabled.
                scannerManager.usedScanMode(
                    readerManager.readMode.value,
                    moduleSettingsInteractor.getBluetoothDeviceEnabled(),
                )
            }

            ReadMode.SN -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.refusedScanMode(ReadMode.BARCODE)
            }

            ReadMode.BARCODE_CAMERA -> {
                scannerManager.refusedScanMode(ReadMode.RFID)
                scannerManager.refusedScanMode(ReadMode.BARCODE)
                if (!permissionUtils.checkPermission(Manifest.permission.CAMERA)) {
                    // On API 30 and above, the store is first told, on the main thread, to show a
                    // permission dialog before the camera permission is requested.
                    if (Build.VERSION.SDK_INT >= 30) {
                        withContext(Dispatchers.Main) {
                            accept(SearchEpcTagStore.Intent.OnShowPermissionDialog)
                        }
                    }
                    permissionUtils.requestPermission(Manifest.permission.CAMERA)
                }
            }

            ReadMode.NONE -> Unit
        }
    }
}
