/*
 * Reads the reader power from module settings and passes it to the reader manager to change the
 * RFID power.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

internal class ApplyReaderPowerAction(
    private val factory: RoutineTaskDetailStoreFactory
) {

    suspend operator fun invoke() {
        val readerPower = factory.moduleSettingsInteractor.getReaderPower()
        factory.readerManager.changeRfidPower(readerPower)
    }
}
