/*
 * Launches a coroutine in the given scope that reacts to each read mode the fragment's
 * readerManager emits. For each mode it refuses the scanner modes that don't apply and, for
 * barcode or RFID, enables the selected one.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import reader.ReadMode

internal class ScanModeLauncher(private val fragment: AccountingObjectDetailComposeFragment) {
    operator fun invoke(scope: CoroutineScope) {
        // invoke returns at once, and collection lasts as long as the passed scope.
        scope.launch {
            fragment.readerManager.readMode.collect {
                when (it) {
                    ReadMode.BARCODE -> {
                        fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                        fragment.scannerManager.usedScanMode(fragment.readerManager.readMode.value)
                    }
                    ReadMode.RFID -> {
                        fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                        // RFID also passes the Bluetooth device setting from
                        // moduleSettingsInteractor.
                        fragment.scannerManager.usedScanMode(
                            fragment.readerManager.readMode.value,
                            fragment.moduleSettingsInteractor.getBluetoothDeviceEnabled()
                        )
                    }
                    // SN enables no scanner mode and refuses both hardware modes.
                    ReadMode.SN -> {
                        fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                        fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                    }
                    ReadMode.BARCODE_CAMERA -> {
                        fragment.scannerManager.refusedScanMode(ReadMode.RFID)
                        fragment.scannerManager.refusedScanMode(ReadMode.BARCODE)
                        // Permission is requested only when the check fails, so once it is
                        // granted, later BARCODE_CAMERA emissions don't prompt again.
                        if (!fragment.checkCameraPermissions()) {
                            fragment.requestCameraPermissions()
                        }
                    }
                    ReadMode.NONE -> Unit
                }
            }
        }
    }
}
