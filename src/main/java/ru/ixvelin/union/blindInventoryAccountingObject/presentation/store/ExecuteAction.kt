package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

suspend fun executeAction(
    factory: BlindInventoryAccountingObjectStoreFactory
) {
    // The reader and the scanner get the same stored power value.
    val value = factory.moduleSettingsInteractor.getReaderPower()
    factory.readerManager.changeRfidPower(value)
    factory.scannerManager.changeRfidPower(value)
}
