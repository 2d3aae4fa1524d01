/*
 * Reads the value stored under the repository's location key from each preference snapshot and
 * passes it downstream in upstream order.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsLocationFlowCollector(private val downstream: FlowCollector<Boolean?>, private val repository: ReserveCardSettingsRepository) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Emits null when the snapshot has no entry for the key; repeated equal values are all
        // passed on.
        downstream.emit(
            value[repository.isLocationPreferencesKey]
        )
    }
}
