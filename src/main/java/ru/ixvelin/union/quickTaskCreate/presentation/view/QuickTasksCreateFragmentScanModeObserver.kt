/*
 * Keeps the scanner's active modes in step with the reader's read mode. On each new mode, it first
 * switches off the other hardware mode and then switches on the matching one. Camera,
 * serial-number and no-mode states switch off both.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import reader.ReadMode

/**
 * Включает и отключает режимы сканера вслед за текущим режимом чтения.
 */
internal class QuickTasksCreateFragmentScanModeObserver(
    private val fragment: QuickTasksCreateFragment,
) {
    suspend operator fun invoke() {
        fragment.readerManager.readMode.collect { readMode ->
            with(fragment.scannerManager) {
                when (readMode) {
                    ReadMode.BARCODE -> {
                        refusedScanMode(scanMode = ReadMode.RFID)
                        usedScanMode(scanMode = readMode)
                    }

                    ReadMode.RFID -> {
                        refusedScanMode(scanMode = ReadMode.BARCODE)
                        // The bluetooth setting is read on every switch to RFID, so a changed
                        // setting takes effect at the next switch.
                        usedScanMode(scanMode = readMode, isBluetoothDevice = fragment.moduleSettingsInteractor.getBluetoothDeviceEnabled())
                    }

                    ReadMode.BARCODE_CAMERA,
                    ReadMode.SN,
                    ReadMode.NONE -> {
                        refusedScanMode(scanMode = ReadMode.RFID)
                        refusedScanMode(scanMode = ReadMode.BARCODE)
                    }
                }
            }
        }
    }
}
