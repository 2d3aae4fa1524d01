/*
 * Maps a Preferences flow onto the nomenclature code flag by wrapping the downstream collector in
 * NomenclatureCodePreferenceCollector.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Специальная мапа для получения настроек кода номенклатуры
 */
class NomenclatureCodePreferenceFlow(
    private val flow: Flow<Preferences>,
    private val repository: ReserveCardSettingsRepository
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Every collect call subscribes to upstream again, so each Preferences change emits one
        // value, including repeats of the same flag.
        flow.collect(NomenclatureCodePreferenceCollector(collector, repository))
    }
}
