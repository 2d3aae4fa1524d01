package ru.ixvelin.union.inventoryNomenclature.presentation.store

private suspend fun InventoryNomenclatureStoreFactory.changeReaderPower() {
    // One stored value feeds both managers, so reader and scanner power always match.
    val power = moduleSettingsInteractor.getReaderPower()
    readerManager.changeRfidPower(power)
    scannerManager.changeRfidPower(power)
}
