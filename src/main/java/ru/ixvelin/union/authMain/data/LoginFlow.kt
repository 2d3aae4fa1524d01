/*
 * Maps each stored preferences snapshot to its login string, emitting once per upstream snapshot.
 */
package ru.ixvelin.union.authMain.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginFlow(
    private val flow: Flow<Preferences>,
    private val repository: AuthMainRepositoryImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect {
            // An absent login value emits an empty string, keeping the stream non-null.
            collector.emit(it[repository.loginPreferencesKey] ?: "")
        }
    }
}
