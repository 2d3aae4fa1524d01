/*
 * Maps each Preferences snapshot from source to the value stored under the repository's
 * dynamicSaveInventoryPreferencesKey, collecting source anew for every collector.
 */
package ru.ixvelin.union.moduleSettings.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DynamicSaveInventoryFlow(
    private val source: Flow<Preferences>,
    private val repository: ModuleSettingsRepositoryImpl,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // No filtering happens, so a repeated value or null for an unset key reaches the collector
        // each time.
        source.collect { preferences ->
            collector.emit(preferences[repository.dynamicSaveInventoryPreferencesKey])
        }
    }
}
