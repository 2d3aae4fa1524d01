/*
 * Collector that passes downstream, for every Preferences snapshot it receives, the structural
 * flag value.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StructuralFlagMapper<T>(
    private val downstream: FlowCollector<Boolean?>,
    private val repository: AccountingObjectCardSettingsRepository
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Emits null when the structural key is absent from the snapshot.
        downstream.emit(
            (value as Preferences)[repository.isStructuralPreferencesKey]
        )
    }
}
