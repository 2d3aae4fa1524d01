package ru.ixvelin.union.transit.presentation.store

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

/**
 * The start-up that the scanning screens' stores share: the default reading mode goes to the
 * screen first, so the tab is set without waiting for the power change; then the stored reader
 * power goes to both the reader and the scanner on the IO dispatcher.
 */
internal suspend fun applyReadingStartUp(
    moduleSettingsInteractor: ModuleSettingsInteractor,
    readerManager: ReaderManager,
    scannerManager: ScannerManager,
    io: CoroutineDispatcher,
    isInventory: Boolean = false,
    onReadingMode: (ReadMode) -> Unit
) {
    onReadingMode(moduleSettingsInteractor.getDefaultReadingMode(isInventory))
    withContext(io) {
        val power = moduleSettingsInteractor.getReaderPower()
        readerManager.changeRfidPower(power)
        scannerManager.changeRfidPower(power)
    }
}
