/*
 * Maps each Preferences snapshot from source to the value stored under the repository's
 * useBluetoothDevicePreferenceKey, collecting source anew for every collector.
 */
package ru.ixvelin.union.moduleSettings.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BluetoothDeviceEnabledFlow(
    private val source: Flow<Preferences>,
    private val repository: ModuleSettingsRepositoryImpl,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Every snapshot is emitted, even if this key did not change, and null means the key is
        // unset.
        source.collect { preferences ->
            collector.emit(preferences[repository.useBluetoothDevicePreferenceKey])
        }
    }
}
