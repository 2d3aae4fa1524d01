/*
 * Maps each Preferences snapshot from source to the Int stored under the repository's
 * reader-write-power key, emitting one value per upstream update.
 */
package ru.ixvelin.union.moduleSettings.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReaderWritePowerFlow(private val source: Flow<Preferences>, private val repository: ModuleSettingsRepositoryImpl) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect {
            // Emits null while the key is unset, and emits repeated values without filtering them.
            collector.emit(it[repository.readerWritePowerPreferencesKey])
        }
    }
}
