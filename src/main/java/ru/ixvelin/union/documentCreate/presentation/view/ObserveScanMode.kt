/*
 * Reacts to each read-mode emission by telling the scanner manager which modes are refused and
 * which one is in use. For camera barcode mode it also makes sure the camera permission is
 * granted. BARCODE and RFID refuse each other and mark themselves used. SN and BARCODE_CAMERA
 * refuse both. Store intents are sent on the main dispatcher.
 */
package ru.ixvelin.union.documentCreate.presentation.view

import android.Manifest
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore

/**
 * Наблюдает за режимом сканирования.
 */
internal suspend fun DocumentCreateComposeFragment.observeScanModeEffects() {
    // Emissions are handled one after another, so a slow branch delays the next mode.
    readerManager.readMode.collect { scanMode ->
        when (scanMode) {
            // NONE leaves the earlier refused and used marks unchanged.
            ReadMode.NONE -> return@collect

            // The used mode comes from readMode.value, not scanMode. If the mode changed after
            // this emission, the newer value is marked.
            ReadMode.BARCODE -> {
                //Отмечаем, что RFID отказался
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.RFID,
                )

                //Отмечаем, что режим сканирования используется
                scannerManager.usedScanMode(
                    scanMode = readerManager.readMode.value,
                )
            }

            // Only this branch passes the module setting that says whether a Bluetooth device is
            // enabled.
            ReadMode.RFID -> {
                //Отмечаем, что BARCODE отказался
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.BARCODE,
                )

                //Отмечаем, что режим сканирования используется
                scannerManager.usedScanMode(
                    scanMode = readerManager.readMode.value,
                    isBluetoothDevice = moduleSettingsInteractor.getBluetoothDeviceEnabled()
                )
            }

            ReadMode.SN -> {
                //Отмечаем, что RFID отказался
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.RFID,
                )

                //Отмечаем, что BARCODE отказался
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.BARCODE,
                )
            }

            ReadMode.BARCODE_CAMERA -> {
                //Отмечаем, что RFID отказался
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.RFID,
                )

                //Отмечаем, что BARCODE отказался
                scannerManager.refusedScanMode(
                    scanMode = ReadMode.BARCODE,
                )

                if (!permissionUtils.checkPermission(Manifest.permission.CAMERA)) {
                    //На Android 11 и выше перед запросом разрешения показываем диалог
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The collector may run off the main thread, so the dialog intent is
                        // switched to Main like the other store calls.
                        withContext(Dispatchers.Main) {
                            accept(DocumentCreateStore.Intent.OnShowPermissionDialog)
                        }
                    }

                    // The request runs on every API level each time BARCODE_CAMERA is emitted
                    // without the permission.
                    permissionUtils.requestPermission(Manifest.permission.CAMERA)
                }
            }
        }
    }
}
