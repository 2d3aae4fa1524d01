/*
 * Keeps the scanner in step with the reader's read mode while the fragment's view is STARTED. Each
 * emitted mode releases the scan modes it does not use. For barcode or RFID it then activates the
 * matching one, while camera mode instead makes sure the camera permission is held.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import android.Manifest
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore

fun WriteTagJobDetailChooseFragment.observeScanMode() {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collection is cancelled when the view drops below STARTED and starts again each time
            // it returns to STARTED.
            launch {
                readerManager.readMode.collect { mode ->
                    when (mode) {
                        ReadMode.BARCODE -> {
                            scannerManager.refusedScanMode(ReadMode.RFID)
                            scannerManager.usedScanMode(readerManager.readMode.value)
                        }

                        ReadMode.RFID -> {
                            scannerManager.refusedScanMode(ReadMode.BARCODE)
                            // Activating RFID also passes the module setting for whether a
                            // bluetooth device is enabled.
                            scannerManager.usedScanMode(
                                readerManager.readMode.value,
                                moduleSettingsInteractor.getBluetoothDeviceEnabled()
                            )
                        }

                        // SN mode releases both RFID and barcode scanning and activates nothing.
                        ReadMode.SN -> {
                            scannerManager.refusedScanMode(ReadMode.RFID)
                            scannerManager.refusedScanMode(ReadMode.BARCODE)
                        }

                        ReadMode.BARCODE_CAMERA -> {
                            scannerManager.refusedScanMode(ReadMode.RFID)
                            scannerManager.refusedScanMode(ReadMode.BARCODE)
                            // Camera scanning needs the camera permission
                            if (!permissionUtils.checkPermission(Manifest.permission.CAMERA)) {
                                // On API level R and later, the store is first told to show a
                                // permission dialog, on the main thread.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    withContext(Dispatchers.Main) {
                                        accept(WriteTagJobDetailChooseStore.Intent.OnShowPermissionDialog)
                                    }
                                }
                                // The request runs on every API level whenever the permission is
                                // missing.
                                permissionUtils.requestPermission(Manifest.permission.CAMERA)
                            }
                        }

                        // NONE changes no scan mode, so whatever was last set stays in effect.
                        ReadMode.NONE -> Unit
                    }
                }
            }
        }
    }
}
