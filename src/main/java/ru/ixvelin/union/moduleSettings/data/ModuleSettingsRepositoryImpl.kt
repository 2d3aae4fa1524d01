package ru.ixvelin.union.moduleSettings.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class ModuleSettingsRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
) : ModuleSettingsRepository {
    /**
     * These key names are what is persisted on disk, so renaming one makes previously saved values
     * unreadable.
     */
    private val lastConnectedDeviceNamePreferenceKey = stringPreferencesKey("last_connected_device_name")
    private val lastConnectedDeviceAddressPreferenceKey = stringPreferencesKey("last_connected_device_address")
    private val readerPowerPreferencesKey = intPreferencesKey("reader_power")

    // Emits the stored name and address of the last connected device
    override fun getLastConnectedDevice(): Flow<Pair<String?, String?>> {
        val name = dataStore.data.map { preferences ->
            preferences[lastConnectedDeviceNamePreferenceKey]
        }
        val address = dataStore.data.map { preferences ->
            preferences[lastConnectedDeviceAddressPreferenceKey]
        }
        // Emits only after both flows have produced a value, and again on any change to the store.
        // A missing key yields null in its half of the pair.
        return combine(name, address) { deviceName, deviceAddress ->
            deviceName to deviceAddress
        }
    }
    override fun getReaderPower(): Flow<Int?> {
        // Null until a power has been saved. Re-emits on every store write, even to unrelated
        // keys.
        return dataStore.data.map { preferences ->
            preferences[readerPowerPreferencesKey]
        }
    }
}
