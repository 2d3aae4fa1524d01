/*
 * Turns the saved module settings into plain values with defaults: a missing power reads as 10, a
 * missing or unknown reading mode as RFID, and a missing flag as false. Each getter takes only the
 * flow's first value, so it reflects what is saved at call time.
 */
package ru.ixvelin.union.moduleSettings.domain

import com.example.union_sync_api.data.NetworkSyncApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import reader.ReadMode
import ru.ixvelin.union.moduleSettings.data.ModuleSettingsRepository

/**
 * The module settings as the scanning screens read them: each unsaved value reads as its default.
 */
class ModuleSettingsInteractor(
    private val moduleSettingsRepository: ModuleSettingsRepository,
    private val networkSyncApi: NetworkSyncApi,
) {

    suspend fun getReaderPower(): Int = moduleSettingsRepository.getReaderPower().first() ?: DEFAULT_POWER

    suspend fun getReaderWritePower(): Int = moduleSettingsRepository.getReaderWritePower().first() ?: DEFAULT_POWER

    /**
     * Inventories start in the same default mode as every other scanning screen.
     */
    suspend fun getDefaultReadingMode(isInventory: Boolean = false): ReadMode =
        moduleSettingsRepository.getDefaultReadingMode().first().toReadMode()

    /**
     * Unlike the getters, this keeps emitting as the saved mode changes. distinctUntilChanged
     * drops repeats, so a change from null to an unknown name, both RFID here, emits nothing.
     */
    fun observeReadMode(): Flow<ReadMode> =
        moduleSettingsRepository.getDefaultReadingMode().map { it.toReadMode() }.distinctUntilChanged()

    suspend fun getBluetoothDeviceEnabled(): Boolean =
        moduleSettingsRepository.getBluetoothDeviceEnabled().first() == true

    suspend fun getDynamicSaveInventory(): Boolean = moduleSettingsRepository.getDynamicSaveInventory().first() == true

    suspend fun getShowingInventoryDialog(): Boolean = moduleSettingsRepository.getShowingInventoryDialog().first() == true

    suspend fun getShowFilterLabel(): Boolean = moduleSettingsRepository.getShowFilterLabel().first() == true

    /**
     * Comes from the sync API, not from the local settings.
     */
    suspend fun isSyncFileEnabled(): Boolean = networkSyncApi.getSyncFileEnabled()

    /**
     * Matches enum names exactly, so "barcode" does not give BARCODE but falls back to RFID.
     */
    private fun String?.toReadMode(): ReadMode = ReadMode.entries.firstOrNull { it.name == this } ?: ReadMode.RFID

    private companion object {
        const val DEFAULT_POWER = 10
    }
}
