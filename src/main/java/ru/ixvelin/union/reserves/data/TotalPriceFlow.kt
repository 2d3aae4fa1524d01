/*
 * Emits, for each upstream Preferences snapshot, the value stored under the repository's
 * total-price key, or null when that key is unset.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TotalPriceFlow(
    private val upstream: Flow<Preferences>,
    private val repository: ReserveCardSettingsRepository
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Upstream waits on each emit until the collector has handled that value.
        upstream.collect { point ->
            collector.emit(point[repository.isTotalPricePreferencesKey])
        }
    }
}
