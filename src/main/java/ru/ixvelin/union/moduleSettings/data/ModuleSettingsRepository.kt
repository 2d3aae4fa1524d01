/*
 * Declares the device-local module settings as flows to read and suspend functions to save.
 * ModuleSettingsInteractor and the settings store read the first value of each flow, and the store
 * also saves them.
 */
package ru.ixvelin.union.moduleSettings.data

import kotlinx.coroutines.flow.Flow

/**
 * The module's own settings, kept on the device. Each getter emits null until its value is saved.
 */
interface ModuleSettingsRepository {
    fun getLastConnectedDevice(): Flow<Pair<String?, String?>>
    fun getReaderPower(): Flow<Int?>
    fun getReaderWritePower(): Flow<Int?>
    fun getDefaultReadingMode(): Flow<String?>
    fun getSavedKeyCode(): Flow<Int?>
    fun getBluetoothDeviceEnabled(): Flow<Boolean?>
    fun getDynamicSaveInventory(): Flow<Boolean?>
    fun getShowingInventoryDialog(): Flow<Boolean?>
    fun getShowFilterLabel(): Flow<Boolean?>
    /**
     * Only the address is required, and the name may be null. The store calls this only once a
     * device reports itself connected.
     */
    suspend fun saveLastConnectedDevice(name: String?, address: String)
    suspend fun saveReaderPower(power: Int)
    suspend fun saveReaderWritePower(power: Int)
    suspend fun saveDefaultReadingMode(readingMode: String)
    suspend fun saveKeyCode(keyCode: Int)
    suspend fun saveBluetoothDeviceEnabled(enabled: Boolean)
    suspend fun saveDynamicSaveInventory(enabled: Boolean)
    suspend fun saveShowingInventoryDialog(enabled: Boolean)
    suspend fun saveShowFilterLabel(enabled: Boolean)
}
