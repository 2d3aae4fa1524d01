/*
 * Adapts AuthMainRepository to the HTTP clients' TokenManager. Reads and saves go straight
 * through. A refresh calls the server with this device's terminal id and fills any gaps in the
 * answer with values already known.
 */
package ru.ixvelin.union.authMain.domain

import kotlinx.coroutines.flow.firstOrNull
import ru.ixvelin.token_auth.AuthCredentials
import ru.ixvelin.token_auth.TokenManager
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.network.InvalidNetworkDataException
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

/** The token store of the HTTP clients, kept by AuthMainRepository. */
class TokenManagerImpl(
    private val authMainRepository: AuthMainRepository,
    private val uniqueDeviceIdRepository: UniqueDeviceIdRepository,
) : TokenManager {

    override suspend fun getAccessToken(): String = authMainRepository.getAccessTokenOrEmpty()

    /**
     * The repository stores a missing refresh token as an empty string, so an empty value is
     * turned back into null here.
     */
    override suspend fun getRefreshToken(): String? =
        authMainRepository.getRefreshToken().takeUnless { it.isEmpty() }

    override suspend fun clearAuthCredentials() = authMainRepository.clearAuthCredentials()

    override suspend fun saveAuthCredentials(authCredentials: AuthCredentials) {
        // temporaryPassword is not passed, so AuthDomain's default is used.
        authMainRepository.saveAuthCredentials(
            AuthDomain(
                accessToken = authCredentials.accessToken,
                refreshToken = authCredentials.refreshToken,
                userLogin = authCredentials.userLogin,
                verificationCodeRequired = false,
            )
        )
    }

    override suspend fun refreshToken(refreshToken: String?): AuthCredentials {
        // A null or blank token throws InvalidNetworkDataException before any server call.
        if (refreshToken.isNullOrBlank()) throw InvalidNetworkDataException()
        val terminalId = uniqueDeviceIdRepository.getUniqueDeviceId().id
        val auth = authMainRepository.refreshToken(refreshToken, terminalId)
        // When the answer carries no new refresh token, the old one is kept. For example, an
        // answer with refreshToken null for the input "r1" saves "r1" again.
        return AuthCredentials(
            accessToken = auth.accessToken,
            refreshToken = auth.refreshToken ?: refreshToken,
            // The login stays the one saved at sign-in when the answer names none.
            userLogin = auth.userLogin ?: authMainRepository.getLogin().firstOrNull(),
        )
    }
}
