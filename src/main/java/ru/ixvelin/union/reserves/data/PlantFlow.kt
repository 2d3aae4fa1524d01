/*
 * Emits, for each upstream Preferences snapshot, the value stored under the repository's plant
 * key, or null when that key is unset.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlantFlow(
    private val upstream: Flow<Preferences>,
    private val repository: ReserveCardSettingsRepository
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Every collector starts its own separate collection of upstream.
        upstream.collect { point ->
            collector.emit(point[repository.isPlantPreferencesKey])
        }
    }
}
