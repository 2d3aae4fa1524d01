package ru.ixvelin.union.authMain.domain

import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.openapitools.client.apis.JwtAuthControllerApi
import org.openapitools.client.models.RefreshJwtRequest
import ru.ixvelin.token_auth.AuthCredentials
import ru.ixvelin.token_auth.TokenManager
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.network.InvalidNetworkDataException
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

/** The token store of the HTTP clients: the tokens AuthMainRepository keeps, refreshed by the server. */
class TokenManagerImpl(
    private val authMainRepository: AuthMainRepository,
    private val uniqueDeviceIdRepository: UniqueDeviceIdRepository,
) : TokenManager, KoinComponent {

    // Built from the unauthorized client, so a refresh never waits on these tokens itself.
    private val jwtAuthControllerApi by inject<JwtAuthControllerApi>()

    override suspend fun getAccessToken(): String = authMainRepository.getAccessTokenOrEmpty()

    override suspend fun getRefreshToken(): String? =
        authMainRepository.getRefreshTokenOrEmpty().takeUnless { it.isEmpty() }

    override suspend fun clearAuthCredentials() = authMainRepository.clearAuthCredentials()

    override suspend fun saveAuthCredentials(authCredentials: AuthCredentials) {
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
        if (refreshToken.isNullOrBlank()) throw InvalidNetworkDataException()
        val terminalId = uniqueDeviceIdRepository.getUniqueDeviceId().id
        val response = jwtAuthControllerApi.apiAuthRefreshPost(RefreshJwtRequest(refreshToken, terminalId))
        return AuthCredentials(
            accessToken = response.accessToken.takeUnless { it.isNullOrBlank() } ?: throw InvalidNetworkDataException(),
            refreshToken = response.refreshToken ?: refreshToken,
            // The login stays the one saved at sign-in when the answer names none.
            userLogin = response.login ?: authMainRepository.getLogin().firstOrNull(),
        )
    }
}
