/*
 * Sets up the scanner for a requested read mode: every branch but NONE first refuses the
 * conflicting hardware scan modes, then either enables a scanner or, for camera mode, makes sure
 * the camera permission is requested.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import android.Manifest
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore

internal suspend fun MountingDetailFragment.emitScanMode(
    mode: ReadMode
) {
    when (mode) {
        ReadMode.BARCODE -> {

            scannerManager.refusedScanMode(ReadMode.RFID)

            // The reader manager's current mode value is passed here, not the mode argument.
            scannerManager.usedScanMode(
                readerManager.readMode.value
            )
        }

        ReadMode.RFID -> {

            scannerManager.refusedScanMode(ReadMode.BARCODE)

            // Only RFID also passes whether the Bluetooth device is enabled in module settings.
            scannerManager.usedScanMode(
                readerManager.readMode.value,
                moduleSettingsInteractor.getBluetoothDeviceEnabled()
            )
        }

        // SN disables both hardware scanners and enables none.
        ReadMode.SN -> {
            scannerManager.refusedScanMode(ReadMode.RFID)

            scannerManager.refusedScanMode(ReadMode.BARCODE)
        }

        ReadMode.BARCODE_CAMERA -> {

            scannerManager.refusedScanMode(ReadMode.RFID)

            scannerManager.refusedScanMode(ReadMode.BARCODE)

            // Camera scanning needs the camera permission; on API 30+ the dialog is shown first
            if (
                !permissionUtils.checkPermission(Manifest.permission.CAMERA)
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    withContext(Dispatchers.Main) {
                        accept(MountingDetailStore.Intent.OnShowPermissionDialog)
                    }
                }
                // The permission is requested on every API level, after the dialog intent where
                // that is sent.
                permissionUtils
                    .requestPermission(Manifest.permission.CAMERA)
            }
        }

        // NONE leaves scanner state unchanged.
        ReadMode.NONE -> Unit
    }
}
