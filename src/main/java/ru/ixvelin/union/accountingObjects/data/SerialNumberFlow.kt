/*
 * Wraps a preferences flow so that collecting it yields the serial-number flag. Each collect call
 * subscribes to the upstream flow again.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SerialNumberFlow(
    private val flow: Flow<Preferences>,
    private val repository: AccountingObjectCardSettingsRepository
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Suspends until the upstream flow completes or the caller is cancelled.
        flow.collect(SerialNumberCollector(collector, repository))
    }

}
