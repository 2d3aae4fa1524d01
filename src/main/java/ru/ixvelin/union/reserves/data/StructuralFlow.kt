/*
 * Emits, for each upstream Preferences snapshot, the value stored under the repository's
 * structural key, or null when that key is unset.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StructuralFlow(
    private val upstream: Flow<Preferences>,
    private val repository: ReserveCardSettingsRepository
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Equal consecutive values are emitted again, because nothing here filters repeats.
        upstream.collect { point ->
            collector.emit(point[repository.isStructuralPreferencesKey])
        }
    }
}
