/*
 * Turns a stream of preference snapshots into nullable booleans by reading one key from each
 * snapshot and passing it on to the wrapped collector.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(
    private val collector: FlowCollector<Boolean?>,
    private val repository: AccountingObjectCardSettingsRepository
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Gives null when the snapshot has no value under this key, and that null is passed on
        // unchanged.
        val isLocation = value[repository.isLocationPreferencesKey]
        collector.emit(isLocation)
    }

}
