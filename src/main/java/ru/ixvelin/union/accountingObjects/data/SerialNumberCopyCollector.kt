/*
 * Turns each preference snapshot into a nullable boolean read from the repository's serial-number
 * key and passes it to the wrapped collector.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SerialNumberCopyCollector(
    private val collector: FlowCollector<Boolean?>,
    private val repository: AccountingObjectCardSettingsRepository
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Reads the same key as SerialNumberCollector, so for any given snapshot both collectors
        // emit the same value.
        val isSerialNumberCopy = value[repository.isSerialNumberPreferencesKey]
        collector.emit(isSerialNumberCopy)
    }

}
