/*
 * Turns each Preferences snapshot it receives into the category flag stored under the repository's
 * key, then hands that flag on to the wrapped collector.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Специальный коллектор для получения настроек категории
 */
class CategoryPreferenceCollector<T>(
    private val collector: FlowCollector<Boolean?>,
    private val repository: ReserveCardSettingsRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not Preferences, and an unset
        // key is passed on as null.
        collector.emit((value as Preferences).get(key = repository.isCategoryPreferencesKey))
    }
}
