/*
 * Turns each preferences snapshot into the serial-number flag and passes it straight downstream.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SerialNumberFlowCollector(
    private val collector: FlowCollector<Boolean?>,
    private val repository: ReserveCardSettingsRepository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null when the key is absent, so downstream sees null rather than false.
        collector.emit(value[repository.isSerialNumberPreferencesKey])
    }
}
