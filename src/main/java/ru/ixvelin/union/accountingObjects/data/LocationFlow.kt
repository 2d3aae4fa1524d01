/*
 * Wraps a preferences flow so that collecting it yields the location flag. Nothing runs until
 * collect is called, and each call subscribes to the upstream flow again.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocationFlow(
    private val flow: Flow<Preferences>,
    private val repository: AccountingObjectCardSettingsRepository
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Each upstream snapshot produces exactly one downstream value, and repeated values are
        // not filtered here.
        flow.collect(LocationCollector(collector, repository))
    }

}
