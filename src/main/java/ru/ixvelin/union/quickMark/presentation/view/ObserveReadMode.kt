package ru.ixvelin.union.quickMark.presentation.view

import android.Manifest
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

private suspend fun QuickMarkComposeFragment.observeReadMode() {
    readerManager.readMode.collect { readMode ->
        when (readMode) {
            ReadMode.RFID -> {
                withContext(Dispatchers.Main) {
                    rfid()
                }
                // Barcode scanning is released before RFID is claimed, so the two hardware modes
                // are never held together.
                scannerManager.refusedScanMode(
                    readMode = ReadMode.BARCODE
                )
                // This passes readerManager.readMode.value rather than the collected readMode, so
                // if the mode changed after this emission, the current mode is the one claimed.
                scannerManager.usedScanMode(
                    readMode = readerManager.readMode.value,
                    boundDeviceEnabled = moduleSettingsInteractor.getBluetoothDeviceEnabled(),
                )
                withContext(Dispatchers.Main) {
                    finish()
                }
            }

            ReadMode.BARCODE -> {
                withContext(Dispatchers.Main) {
                    barcode()
                }
                scannerManager.refusedScanMode(
                    readMode = ReadMode.RFID
                )
                scannerManager.usedScanMode(
                    readMode = readerManager.readMode.value
                )
                withContext(Dispatchers.Main) {
                    complete()
                }
            }

            ReadMode.SN -> {
                withContext(Dispatchers.Main) {
                    sn()
                }
                scannerManager.refusedScanMode(
                    readMode = ReadMode.RFID
                )
                // SN releases both hardware modes and claims neither.
                scannerManager.refusedScanMode(
                    readMode = ReadMode.BARCODE
                )
                withContext(Dispatchers.Main) {
                    barcodeCheck()
                }
            }

            ReadMode.BARCODE_CAMERA -> {
                withContext(Dispatchers.Main) {
                    barcodeCamera()
                }
                scannerManager.refusedScanMode(
                    readMode = ReadMode.RFID
                )
                scannerManager.refusedScanMode(
                    readMode = ReadMode.BARCODE
                )
                // The request runs whether or not the dialog intent was sent. The dialog intent is
                // only sent on API 30 and above.
                if (!permissionUtils.checkPermission(Manifest.permission.CAMERA)) {
                    // On Android 11+ the permission dialog is shown before requesting the camera
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        withContext(Dispatchers.Main) {
                            accept(
                                QuickMarkStore.Intent.OnShowPermissionDialog
                            )
                        }
                    }
                    permissionUtils.requestPermission(Manifest.permission.CAMERA)
                }
                // These intents are sent even if the camera permission is still not granted.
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

            // NONE releases nothing, so whatever scan modes were claimed before stay claimed.
            ReadMode.NONE -> Unit
        }
    }
}
