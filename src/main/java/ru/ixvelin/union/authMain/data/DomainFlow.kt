/*
 * Maps each stored preferences snapshot to its domain string, emitting once per upstream emission.
 */
package ru.ixvelin.union.authMain.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DomainFlow(
    private val flow: Flow<Preferences>,
    private val repository: AuthMainRepositoryImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect {
            // Missing domain values emit an empty string, so collectors never see null.
            collector.emit(it[repository.domainPreferencesKey] ?: "")
        }
    }
}
