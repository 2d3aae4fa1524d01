/*
 * Turns each upstream Preferences snapshot into the person id stored under the repository's key,
 * passing null on when it is unset.
 */
package ru.ixvelin.union.authMain.data

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PersonIdCollector(private val collector:FlowCollector<String?>,private val repository: AuthMainRepositoryImpl):
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[repository.personIdPreferencesKey])
    }
}
