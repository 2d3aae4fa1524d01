/*
 * Turns every Preferences snapshot from source into the saved key code, read through the
 * repository's key.
 */
package ru.ixvelin.union.moduleSettings.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SavedKeyCodeFlow(private val source: Flow<Preferences>, private val repository: ModuleSettingsRepositoryImpl) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect {
            // Each upstream emission yields one value, so an unchanged code is emitted again.
            collector.emit(it[repository.keyCodePreferencesKey])
        }
    }
}
