/*
 * Turns a Preferences flow into a Flow<Boolean?> of the project flag through
 * ProjectPreferenceCollector.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Специальная мапа для получения настроек проекта
 */
class ProjectPreferenceFlow(private val flow: Flow<Preferences>, private val repository: ReserveCardSettingsRepository) :
    Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Every collect call collects upstream again, and each snapshot produces exactly one
        // emission without filtering out duplicates.
        flow.collect(ProjectPreferenceCollector(collector, repository))
    }
}
