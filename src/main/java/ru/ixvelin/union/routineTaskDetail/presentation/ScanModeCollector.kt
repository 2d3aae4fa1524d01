/*
 * Switches scanner modes for each emitted read mode. RFID and barcode each release the other
 * hardware mode before enabling the reader's current mode, while camera and SN modes release both
 * hardware modes.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.Manifest
import kotlinx.coroutines.flow.FlowCollector
import reader.ReadMode

internal class ScanModeCollector(
    private val fragment: RoutineTaskDetailFragment
) : FlowCollector<ReadMode> {

    override suspend fun emit(value: ReadMode) {
        when (value) {

            ReadMode.RFID -> {
                fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)

                // This is read from readerManager when the value arrives, so it can differ from
                // value. Only the RFID branch passes the Bluetooth setting.
                val initialScanMode = fragment.readerManager.readMode.value
                val bluetoothDeviceEnabled = fragment.moduleSettingsInteractor.getBluetoothDeviceEnabled()

                fragment.scannerManager.usedScanMode(
                    scanMode = initialScanMode,
                    isBluetoothDevice = bluetoothDeviceEnabled
                )
            }
            ReadMode.BARCODE -> {
                fragment.scannerManager.refusedScanMode(ReadMode.RFID)

                val initialScanMode = fragment.readerManager.readMode.value

                fragment.scannerManager.usedScanMode(
                    scanMode = initialScanMode
                )
            }
            ReadMode.BARCODE_CAMERA -> {
                fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)

                // Permission is requested only when it is not already granted, and the result is
                // not awaited here.
                if (!fragment.permissionUtils.checkPermission(Manifest.permission.CAMERA))
                    fragment.permissionUtils.requestPermission(Manifest.permission.CAMERA)
            }
            ReadMode.SN -> {
                fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
            }
            // NONE leaves every scanner mode as it was.
            ReadMode.NONE -> {}
        }
    }
}
