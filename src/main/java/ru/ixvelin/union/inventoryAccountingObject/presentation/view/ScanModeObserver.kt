/*
 * Keeps the scanner modes in step with the reader's read mode: for each emitted mode it switches
 * off the modes that don't match and enables the matching one. Barcode and RFID each refuse the
 * other and enable themselves, RFID also passing whether a bluetooth device is enabled in module
 * settings. SN and camera modes refuse both. Camera mode also requests the camera permission when
 * it is missing.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import android.os.Build

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import reader.ReadMode

import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore

class ScanModeObserver(
    private val fragment: InventoryAccountingObjectComposeFragment
) {

    /** Launches the scan-mode observation as a child coroutine of this scope. */
    fun CoroutineScope.start() {
        launch {
            observe()
        }
    }

    suspend fun observe() {
        fragment.readerManager.readMode.collect { mode ->
            when (mode) {
                ReadMode.BARCODE -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                    // Passes readMode.value rather than the collected mode, so if the flow has
                    // moved on since this emission, the newer value is used.
                    fragment.scannerManager.usedScanMode(fragment.readerManager.readMode.value)
                }
                ReadMode.RFID -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                    fragment.scannerManager.usedScanMode(
                        fragment.readerManager.readMode.value,
                        fragment.moduleSettingsInteractor.getBluetoothDeviceEnabled()
                    )
                }
                ReadMode.SN -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                    fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                }
                ReadMode.BARCODE_CAMERA -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                    fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                    // The camera scanner needs the camera permission; ask for it if missing
                    if (!fragment.permissionUtils.checkPermission(android.Manifest.permission.CAMERA)) {
                        // On API 30 and above, the store is first told on the main thread to show
                        // a permission dialog. The system permission request follows on every
                        // version.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            withContext(Dispatchers.Main) {
                                fragment.accept(
                                    InventoryAccountingObjectStore.Intent.OnShowPermissionDialog
                                )
                            }
                        }
                        fragment.permissionUtils.requestPermission(android.Manifest.permission.CAMERA)
                    }
                }
                // NONE leaves every scanner mode as it was.
                ReadMode.NONE -> {}
            }
        }
    }
}
