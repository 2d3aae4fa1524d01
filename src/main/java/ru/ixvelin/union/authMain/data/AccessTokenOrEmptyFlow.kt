/*
 * Adapts stored preference snapshots into a stream of access token strings, one per upstream
 * emission.
 */
package ru.ixvelin.union.authMain.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessTokenOrEmptyFlow(
    private val flow: Flow<Preferences>,
    private val repository: AuthMainRepositoryImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect {
            // A missing key emits an empty string, not nothing.
            collector.emit(it[repository.accessTokenPreferencesKey] ?: "")
        }
    }
}
