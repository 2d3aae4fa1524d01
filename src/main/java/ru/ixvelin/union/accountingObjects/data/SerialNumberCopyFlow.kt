/*
 * Exposes a preferences flow as a flow of nullable booleans, with each snapshot mapped by
 * SerialNumberCopyCollector. Nothing runs until collect is called.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SerialNumberCopyFlow(
    private val flow: Flow<Preferences>,
    private val repository: AccountingObjectCardSettingsRepository
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Every collection builds a new collector around the caller's collector, so separate
        // collectors never share state.
        flow.collect(SerialNumberCopyCollector(collector, repository))
    }

}
