/*
 * Stores module settings (the last connected device, reader power levels, the reading mode, a key
 * code and several on/off switches) in a Preferences DataStore and exposes each one as a Flow.
 * Each getter reads one setting from the store's data stream and yields null until that setting
 * has been saved. Several getters pass the raw data stream and this repository to separate Flow
 * classes, and the keys those getters use are internal rather than private. Every save runs one
 * DataStore edit transaction.
 */
package ru.ixvelin.union.moduleSettings.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ModuleSettingsRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
) : ModuleSettingsRepository {
    /**
     * The string names are the identifiers on disk, so renaming one leaves any value saved under
     * the old name unreachable.
     */
    private val lastConnectedDeviceNamePreferenceKey = stringPreferencesKey("last_connected_device_name")
    private val lastConnectedDeviceAddressPreferenceKey = stringPreferencesKey("last_connected_device_address")
    private val readerPowerPreferencesKey = intPreferencesKey("reader_power")
    internal val readerWritePowerPreferencesKey = intPreferencesKey("reader_write_power")
    internal val readingModePreferencesKey = stringPreferencesKey("default_reading_mode")
    internal val keyCodePreferencesKey = intPreferencesKey("key_code")
    internal val useBluetoothDevicePreferenceKey = booleanPreferencesKey("use_bluetooth_device")
    internal val dynamicSaveInventoryPreferencesKey = booleanPreferencesKey("dynamic_save_inventory")
    private val showingInventoryDialogPreferencesKey = booleanPreferencesKey("showing_inventory_dialog")
    internal val showFilterLabelPreferencesKey = booleanPreferencesKey("show_filter_label")

    // Emits the stored name and address of the last connected device
    override fun getLastConnectedDevice(): Flow<Pair<String?, String?>> {
        // Emits both values read from one snapshot of the store, and again on any change to the store.
        // A missing key yields null in its half of the pair.
        return dataStore.data.map { preferences ->
            preferences[lastConnectedDeviceNamePreferenceKey] to preferences[lastConnectedDeviceAddressPreferenceKey]
        }
    }
    /**
     * The store emits on a change to any key, so this flow can repeat the same power value when an
     * unrelated setting is saved.
     */
    override fun getReaderPower(): Flow<Int?> {
        return dataStore.data.map { preferences ->
            preferences[readerPowerPreferencesKey]
        }
    }

    override fun getReaderWritePower(): Flow<Int?> = ReaderWritePowerFlow(dataStore.data, this)

    override fun getDefaultReadingMode(): Flow<String?> = DefaultReadingModeFlow(dataStore.data, this)

    override fun getSavedKeyCode(): Flow<Int?> = SavedKeyCodeFlow(dataStore.data, this)

    override fun getBluetoothDeviceEnabled(): Flow<Boolean?> = BluetoothDeviceEnabledFlow(dataStore.data, this)

    override fun getDynamicSaveInventory(): Flow<Boolean?> = DynamicSaveInventoryFlow(dataStore.data, this)

    override fun getShowingInventoryDialog(): Flow<Boolean?> =
        dataStore.data.map { preferences -> preferences[showingInventoryDialogPreferencesKey] }

    override fun getShowFilterLabel(): Flow<Boolean?> = ShowFilterLabelFlow(dataStore.data, this)

    /**
     * Both keys are written in one edit, so a reader never sees a new address paired with an old
     * name.
     */
    override suspend fun saveLastConnectedDevice(name: String?, address: String) {
        dataStore.edit { preferences ->
            preferences[lastConnectedDeviceNamePreferenceKey] = name.orEmpty()
            preferences[lastConnectedDeviceAddressPreferenceKey] = address
        }
    }

    override suspend fun saveReaderPower(power: Int) = save(readerPowerPreferencesKey, power)

    override suspend fun saveReaderWritePower(power: Int) = save(readerWritePowerPreferencesKey, power)

    override suspend fun saveDefaultReadingMode(readingMode: String) = save(readingModePreferencesKey, readingMode)

    override suspend fun saveKeyCode(keyCode: Int) = save(keyCodePreferencesKey, keyCode)

    override suspend fun saveBluetoothDeviceEnabled(enabled: Boolean) = save(useBluetoothDevicePreferenceKey, enabled)

    override suspend fun saveDynamicSaveInventory(enabled: Boolean) = save(dynamicSaveInventoryPreferencesKey, enabled)

    override suspend fun saveShowingInventoryDialog(enabled: Boolean) = save(showingInventoryDialogPreferencesKey, enabled)

    override suspend fun saveShowFilterLabel(enabled: Boolean) = save(showFilterLabelPreferencesKey, enabled)

    /**
     * The key's type parameter fixes the value type: for example, an Int key only accepts an Int
     * value. Each call rewrites a single key and leaves the others untouched.
     */
    private suspend fun <T> save(key: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences -> preferences[key] = value }
    }
}
