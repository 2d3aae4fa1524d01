/*
 * Projects each preferences snapshot onto the permissions string held under the repository's key,
 * and starts a fresh upstream collection for every collector.
 */
package ru.ixvelin.union.authMain.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthMainRepositoryImplGetMyPreferencesConfigInlinedMap2(
    private val flow: Flow<Preferences>,
    private val repo: AuthMainRepositoryImpl
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(pref: Preferences) {
                // Emits null rather than failing if no permissions value has been stored yet.
                collector.emit(pref[repo.myPermissionsPreferencesKey])
            }
        })
    }
}
