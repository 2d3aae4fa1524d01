/*
 * Extracts the project flag from each received Preferences value using the repository's key and
 * forwards it to the wrapped collector.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Специальный коллектор для получения настроек проекта
 */
class ProjectPreferenceCollector<T>(
    private val collector: FlowCollector<Boolean?>,
    private val repository: ReserveCardSettingsRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not Preferences makes the cast throw ClassCastException, and a missing
        // key results in null.
        collector.emit((value as Preferences).get(key = repository.isProjectPreferencesKey))
    }
}
