/*
 * Reads the reader power from module settings and applies that one value to both the reader and
 * the scanner on the io dispatcher, suspending the caller until both are set.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

import kotlinx.coroutines.withContext

class ApplyReaderPowerAction(
    private val factory: QuickTasksCreateStoreFactory,
) {
    suspend operator fun invoke() {
        withContext(factory.coreDispatchers.io) {
            val settingsPower = factory.moduleSettingsInteractor.getReaderPower()
            factory.readerManager.changeRfidPower(settingsPower)
            factory.scannerManager.changeRfidPower(settingsPower)
        }
    }
}
