/*
 * Each suspending call either reaches the server or reads or writes the device store once, while
 * getLogin and getDomain return flows for the caller to collect. getMyConfig asks the server,
 * whereas getMyPreferencesConfig reads the copy last saved by saveMyConfig.
 */
package ru.ixvelin.union.authMain.domain.dependencies

import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.authMain.domain.entity.AuthCredsDomain
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain

/** The login, its tokens and the user's config: asked from the server and kept on the device. */
interface AuthMainRepository {
    suspend fun signIn(authCreds: AuthCredsDomain, isActiveDirectory: Boolean): AuthDomain
    suspend fun getVerificationCode(authCreds: AuthCredsDomain, isActiveDirectory: Boolean)
    /**
     * The implementation passes refreshToken and terminalId to the server as given, nulls
     * included.
     */
    suspend fun refreshToken(refreshToken: String?, terminalId: String?): AuthDomain
    suspend fun invalidateToken(token: String)
    suspend fun saveAuthCredentials(authDomain: AuthDomain)
    suspend fun clearAuthCredentials()
    suspend fun getAccessTokenOrEmpty(): String
    suspend fun getRefreshToken(): String
    fun getLogin(): Flow<String>
    suspend fun saveDomain(domain: String)
    fun getDomain(): Flow<String>
    suspend fun getMyConfig(): MyConfigDomain
    suspend fun saveMyConfig(config: MyConfigDomain)
    suspend fun getMyPreferencesConfig(): MyConfigDomain
    suspend fun getPersonId(): String
}
