/*
 * Reads the stored reader power once and applies the same value to both the reader and the
 * scanner.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

internal suspend fun setRfidPower(factory: QuickTaskDetailStoreFactory) {
    val power = factory.moduleSettingsInteractor.getReaderPower()
    factory.readerManager.changeRfidPower(power)
    factory.scannerManager.changeRfidPower(power)
}
