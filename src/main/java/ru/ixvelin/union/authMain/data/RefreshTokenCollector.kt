/*
 * Passes each Preferences snapshot downstream as the refresh token stored under the repository's
 * key.
 */
package ru.ixvelin.union.authMain.data

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class RefreshTokenCollector(
    private val collector: FlowCollector<String>,
    private val repository: AuthMainRepositoryImpl
):
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing token becomes an empty string, so collectors always receive a non-null value.
        collector.emit(value[repository.refreshTokenPreferencesKey] ?:"")
    }
}
