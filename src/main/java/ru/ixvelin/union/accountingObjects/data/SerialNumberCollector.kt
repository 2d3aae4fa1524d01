/*
 * Turns a stream of preference snapshots into nullable booleans by reading the serial-number key
 * from each one and passing the result on.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SerialNumberCollector(
    private val collector: FlowCollector<Boolean?>,
    private val repository: AccountingObjectCardSettingsRepository
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Gives null when the key is absent from this snapshot, and null is passed downstream as
        // is.
        val isSerialNumber = value[repository.isSerialNumberPreferencesKey]
        collector.emit(isSerialNumber)
    }

}
