/*
 * Reads the configured reader power once and applies that value to both the reader and scanner
 * RFID power.
 */
package ru.ixvelin.union.transit.presentation.store

internal suspend inline fun TransitStoreFactory.executeAction() {
    val powerReader = moduleSettingsInteractor.getReaderPower()
    readerManager.changeRfidPower(powerReader)
    scannerManager.changeRfidPower(powerReader)
}
