/*
 * Turns each preferences snapshot from the wrapped flow into the employee string stored under the
 * repository's key, emitting once per snapshot in upstream order.
 */
package ru.ixvelin.union.authMain.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthMainRepositoryImplGetMyPreferencesConfigInlinedMap1(
    private val flow: Flow<Preferences>,
    private val repo: AuthMainRepositoryImpl
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(pref: Preferences) {
                // The key is read from the repository on every emission, and null is sent when the
                // snapshot lacks it.
                collector.emit(pref[repo.myEmployeePreferencesKey])
            }
        })
    }
}
