/*
 * Keeps the scanner manager's scan modes in step with the reader manager's read mode and requests
 * camera permission for camera barcode mode. Each mode collected refuses the modes that conflict
 * with it.
 */
package ru.ixvelin.union.transit.presentation.view

import android.Manifest
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.transit.presentation.store.TransitStore

class ScanModeObserver(
    private val fragment: TransitComposeFragment
) {
    fun observe(scope: CoroutineScope) {
        scope.launch {
            fragment.readerManager.readMode.collect { mode ->
                when(mode) {
                    ReadMode.RFID -> {
                        fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                        // Reads readMode.value again instead of using mode, so a newer value set
                        // since this emission is the one marked as used.
                        fragment.scannerManager.usedScanMode(fragment.readerManager.readMode.value)
                    }
                    ReadMode.BARCODE -> {
                        fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                        fragment.scannerManager.usedScanMode(fragment.readerManager.readMode.value)
                    }
                    // SN and BARCODE_CAMERA refuse both RFID and BARCODE and mark no mode as used.
                    ReadMode.SN -> {
                        fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                        fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                    }
                    ReadMode.BARCODE_CAMERA -> {
                        fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                        fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                        requestCameraPermission()
                    }
                    ReadMode.NONE -> {}
                }
            }
        }
    }

    /**
     * Returns at once if camera permission is already granted. Otherwise, on API level R and
     * above, it first sends the dialog intent on the main thread and then requests the permission.
     */
    private suspend fun requestCameraPermission() {
        val isGranted = fragment.permissionUtils.checkPermission(Manifest.permission.CAMERA)
        if (isGranted) return

        // On Android 11+ the permission dialog is shown before the request
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            withContext(Dispatchers.Main) {
                fragment.accept(TransitStore.Intent.OnShowPermissionDialog)
            }
        }
        fragment.permissionUtils.requestPermission(Manifest.permission.CAMERA)
    }
}
