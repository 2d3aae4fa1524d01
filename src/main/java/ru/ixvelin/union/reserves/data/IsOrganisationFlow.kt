/*
 * Maps a preferences stream to the organisation flag, giving one Boolean or null for each upstream
 * snapshot.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsOrganisationFlow(
    private val flow: Flow<Preferences>,
    private val repository: ReserveCardSettingsRepository
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Each collect wraps the downstream collector anew and restarts the upstream, so nothing
        // is shared between collectors.
        flow.collect(IsOrganisationFlowCollector(collector, repository))
    }
}
