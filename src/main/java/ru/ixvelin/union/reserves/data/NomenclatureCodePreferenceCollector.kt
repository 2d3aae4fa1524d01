/*
 * Reads the nomenclature code flag from each Preferences value it receives, using the repository's
 * key, and passes the result on to the wrapped Boolean collector.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Специальный коллектор для получения настроек кода номенклатуры
 */
class NomenclatureCodePreferenceCollector<T>(
    private val collector: FlowCollector<Boolean?>,
    private val repository: ReserveCardSettingsRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // If the value is not Preferences, the cast throws ClassCastException; if the key has
        // never been written, null is emitted.
        collector.emit((value as Preferences).get(key = repository.isNomenclatureCodePreferencesKey))
    }
}
