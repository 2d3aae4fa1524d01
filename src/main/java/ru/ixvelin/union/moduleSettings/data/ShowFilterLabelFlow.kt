/*
 * Projects each Preferences snapshot from source onto the nullable show-filter-label flag stored
 * under the repository's key.
 */
package ru.ixvelin.union.moduleSettings.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowFilterLabelFlow(private val source: Flow<Preferences>, private val repository: ModuleSettingsRepositoryImpl): Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect {
            // A missing entry emits null rather than false.
            collector.emit(it[repository.showFilterLabelPreferencesKey])
        }
    }
}
