package ru.ixvelin.union.authMain.domain.dependencies

import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.authMain.domain.entity.AuthCredsDomain
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain

/**
 * The signed-in user: the server's sign-in calls, and the tokens, login, domain and config kept in
 * the app's settings.
 */
interface AuthMainRepository {
    suspend fun signIn(authCreds: AuthCredsDomain, isActiveDirectory: Boolean): AuthDomain
    suspend fun getVerificationCode(authCreds: AuthCredsDomain, isActiveDirectory: Boolean)
    suspend fun saveAuthCredentials(authDomain: AuthDomain)
    suspend fun clearAuthCredentials()
    suspend fun saveDomain(domain: String)
    fun getLogin(): Flow<String>
    fun getDomain(): Flow<String>
    suspend fun getAccessTokenOrEmpty(): String
    suspend fun getRefreshTokenOrEmpty(): String
    suspend fun invalidateToken(token: String)
    suspend fun getMyConfig(): MyConfigDomain
    suspend fun saveMyConfig(config: MyConfigDomain)
    suspend fun getMyPreferencesConfig(): MyConfigDomain
    suspend fun getPersonId(): String
}
