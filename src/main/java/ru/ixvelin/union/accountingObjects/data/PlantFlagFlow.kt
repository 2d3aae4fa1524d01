/*
 * Maps each DataStore preference snapshot to the plant flag stored under the repository's plant
 * key.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlantFlagFlow(
    private val upstream: Flow<Preferences>,
    private val repository: AccountingObjectCardSettingsRepository
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Each collect call starts a fresh upstream collection with a new mapper.
        upstream.collect(
            PlantFlagMapper(
                downstream = collector,
                repository = repository
            )
        )
    }
}
