package ru.ixvelin.union.dataCollect.presentation.view

import android.Manifest
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore

/**
 * Наблюдатель за сменой режима считывания (`readMode`).
 *
 * При переключении режима:
 * - отказывается от других режимов сканирования (см. `ScannerManager.refusedScanMode`);
 * - для [ReadMode.BARCODE] и [ReadMode.RFID] включает текущий режим (см. `ScannerManager.usedScanMode`);
 * - для [ReadMode.BARCODE_CAMERA] дополнительно запрашивает разрешение
 *   `Manifest.permission.CAMERA`, если оно не выдано (на Android 11+ перед этим показывает диалог).
 */
internal class ScanModeObserver(
    private val fragment: DataCollectComposeFragment,
) {
    suspend operator fun invoke() {
        fragment.readerManager.readMode.collect { scanMode ->
            when (scanMode) {
                ReadMode.BARCODE_CAMERA -> {
                    // Both other modes are released before the permission check, so they stay off
                    // even when the camera permission is missing.
                    fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                    fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                    // Если разрешение уже выдано - выходим, дополнительно не просим.
                    if (fragment.permissionUtils.checkPermission(Manifest.permission.CAMERA)) {
                        // Skips only this emission; collecting goes on with the next mode, and
                        // neither the dialog nor the request happens.
                        return@collect
                    }
                    // На Android 11+ перед запросом показываем диалог.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        withContext(Dispatchers.Main) {
                            fragment.accept(DataCollectStore.Intent.OnShowPermissionDialog)
                        }
                    }
                    fragment.permissionUtils.requestPermission(Manifest.permission.CAMERA)
                }

                ReadMode.BARCODE -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                    // Passes the flow's current value rather than scanMode; the two can differ if
                    // the mode changed again after this emission.
                    fragment.scannerManager.usedScanMode(fragment.readerManager.readMode.value)
                }

                ReadMode.RFID -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                    // RFID also passes whether the Bluetooth device setting is enabled.
                    fragment.scannerManager.usedScanMode(
                        fragment.readerManager.readMode.value,
                        fragment.moduleSettingsInteractor.getBluetoothDeviceEnabled(),
                    )
                }

                ReadMode.SN -> {
                    fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                    fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                }

                // Nothing is refused here, so whatever mode was in use stays as it was.
                ReadMode.NONE -> Unit
            }
        }
    }
}
