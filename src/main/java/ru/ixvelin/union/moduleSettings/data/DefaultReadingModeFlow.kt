/*
 * Maps each Preferences snapshot from source to the string stored under the repository's
 * readingModePreferencesKey, collecting source anew for every collector.
 */
package ru.ixvelin.union.moduleSettings.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultReadingModeFlow(
    private val source: Flow<Preferences>,
    private val repository: ModuleSettingsRepositoryImpl,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits once per snapshot, repeating unchanged values, and emits null while the key has no
        // stored value.
        source.collect { preferences ->
            collector.emit(preferences[repository.readingModePreferencesKey])
        }
    }
}
