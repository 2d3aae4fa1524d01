/*
 * Forwards each Preferences snapshot downstream as the value under the repository's person id key,
 * emitting null when that key is absent.
 */
package ru.ixvelin.union.authMain.data

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class MyPreferencesConfigPersonIdCollector(private val collector:FlowCollector<String?>,private val repository: AuthMainRepositoryImpl):
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[repository.personIdPreferencesKey])
    }
}
