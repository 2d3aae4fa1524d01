/*
 * Decides whether the user counts as authorized by reading access and refresh token strings from a
 * preferences DataStore, under keys passed in by the caller.
 */
package ru.ixvelin.union.authMain.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import ru.ixvelin.union.authMain.domain.dependencies.AuthTokensRepository

internal class AuthTokensRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val accessTokenPreferencesKey: Preferences.Key<String>,
    private val refreshTokenPreferencesKey: Preferences.Key<String>
) : AuthTokensRepository {
    override suspend fun isUserAuthorized(): Boolean {
        // Takes only the first emitted snapshot, and treats a missing key or an empty flow as an
        // empty string.
        val accessToken = dataStore.data.map { preferences ->
            preferences[accessTokenPreferencesKey] ?: ""
        }.firstOrNull() ?: ""

        val refreshToken = dataStore.data.map { preferences ->
            preferences[refreshTokenPreferencesKey] ?: ""
        }.firstOrNull() ?: ""

        // Returns true only when both tokens are non-empty, so a stored access token with a
        // missing refresh token yields false.
        return with(receiver = accessToken) {
            isNotEmpty() && with (receiver = refreshToken) {
                isNotEmpty()
            }
        }
    }
}
