/*
 * Reacts to each read mode emitted by the reader manager by telling the scanner manager which scan
 * modes to release and which to use. Barcode and RFID exclude each other, while serial-number and
 * camera modes release both. Camera mode also checks the camera permission and, when it is
 * missing, shows a dialog on Android 11 and later before requesting it.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import android.Manifest
import android.os.Build

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import reader.ReadMode

import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore

internal class ScanModeObserver(
    private val fragment: InventoryNomenclatureComposeFragment,
) {
    suspend fun observe() {
        fragment.readerManager.readMode.collect { mode ->
            when (mode) {
                ReadMode.BARCODE -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                    // Passes the flow's current value rather than the collected mode, which may
                    // differ if the mode changed after this emission.
                    fragment.scannerManager.usedScanMode(
                        fragment.readerManager.readMode.value,
                    )
                }

                ReadMode.RFID -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                    // RFID scanning also receives the module setting saying whether a bluetooth
                    // device is enabled.
                    fragment.scannerManager.usedScanMode(
                        fragment.readerManager.readMode.value,
                        fragment.moduleSettingsInteractor.getBluetoothDeviceEnabled(),
                    )
                }

                ReadMode.SN -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                    fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                }

                ReadMode.BARCODE_CAMERA -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                    fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                    // If camera permission is already granted, nothing more is done for this
                    // emission.
                    if (fragment.permissionUtils.checkPermission(Manifest.permission.CAMERA)) return@collect
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        withContext(Dispatchers.Main) {
                            fragment.accept(InventoryNomenclatureStore.Intent.OnShowPermissionDialog)
                        }
                    }
                    fragment.permissionUtils.requestPermission(Manifest.permission.CAMERA)
                }

                ReadMode.NONE -> {
                    return@collect
                }
            }
        }
    }
}
