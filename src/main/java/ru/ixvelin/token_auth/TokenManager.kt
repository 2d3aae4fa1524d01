/*
 * Storage and refresh contract used by both TokenInterceptor and Authenticator; implementations
 * supply persistence and the refresh network call.
 */
package ru.ixvelin.token_auth

import ru.ixvelin.union.network.InvalidNetworkDataException

interface TokenManager {
    suspend fun getAccessToken(): String
    suspend fun getRefreshToken(): String?
    suspend fun clearAuthCredentials()
    suspend fun saveAuthCredentials(authCredentials: AuthCredentials)

    @Throws(InvalidNetworkDataException::class)
    suspend fun refreshToken(refreshToken: String?): AuthCredentials
}
