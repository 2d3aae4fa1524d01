/*
 * Reads the configured reader power once and applies the same value to both the reader and scanner
 * managers.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

internal class ReaderPowerAction(
    private val factory: InventoryAccountingObjectStoreFactory
) {
    suspend operator fun invoke() {
        val power = factory.moduleSettingsInteractor.getReaderPower()
        factory.readerManager.changeRfidPower(power)
        factory.scannerManager.changeRfidPower(power)
    }
}
