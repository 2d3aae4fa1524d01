/*
 * Passes each reader RFID error to a WriteEpcEventCollector built around this fragment.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

internal suspend fun AccountingObjectDetailComposeFragment.observeScanningRfidErrors() {
    readerManager.rfidError.collect(WriteEpcEventCollector(this))
}
