/*
 * Exposes the category flag as a Flow<Boolean?> by feeding each upstream Preferences snapshot
 * through CategoryPreferenceCollector.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Специальная мапа для получения настроек категории
 */
class CategoryPreferenceFlow(private val flow: Flow<Preferences>, private val repository: ReserveCardSettingsRepository) :
    Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Each collect call starts its own upstream collection, and every snapshot yields one
        // emission, even when the flag has not changed.
        flow.collect(CategoryPreferenceCollector(collector, repository))
    }
}
