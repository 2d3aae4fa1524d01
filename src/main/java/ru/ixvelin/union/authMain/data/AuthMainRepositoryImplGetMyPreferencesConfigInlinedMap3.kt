/*
 * Converts the preferences flow into a nullable super-user flag, forwarding one Boolean per
 * upstream snapshot to the collector in the order received.
 */
package ru.ixvelin.union.authMain.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthMainRepositoryImplGetMyPreferencesConfigInlinedMap3(
    private val flow: Flow<Preferences>,
    private val repo: AuthMainRepositoryImpl
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(pref: Preferences) {
                // Null means the flag is missing from this snapshot, which callers must tell apart
                // from false.
                collector.emit(pref[repo.mySuperUserPreferencesKey])
            }
        })
    }
}
