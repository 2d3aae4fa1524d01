/*
 * Turns a stream of preference snapshots into a stream of the store flag, one value per snapshot.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsStoreFlow(private val upstream: Flow<Preferences>, private val repository: ReserveCardSettingsRepository) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Each collect call starts its own upstream collection, so separate collectors do not
        // share values.
        upstream.collect(IsStoreFlowCollector(collector, repository))
    }
}
