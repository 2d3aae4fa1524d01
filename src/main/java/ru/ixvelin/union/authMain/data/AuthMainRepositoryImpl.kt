/*
 * Talks to the auth server and keeps the signed-in user in a preferences DataStore. Sign-in,
 * verification codes and token refresh go through the generated API clients, and their answers are
 * turned into AuthDomain. Tokens, login, domain and the user's config are written and read under
 * the keys passed in. The class implements both AuthMainRepository and TokenRepository, so sign-in
 * storage and token reads use one store. Single reads take the first value of a flow over
 * dataStore.data, while getLogin, getDomain and subscribeOnAccessToken return flows built on it.
 */
package ru.ixvelin.union.authMain.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.openapitools.client.apis.ExtractMyUserInformationControllerApi
import org.openapitools.client.apis.JwtAuthControllerApi
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.models.AuthRequest
import org.openapitools.client.models.AuthResponse
import org.openapitools.client.models.InvalidateJwtRequestV2
import org.openapitools.client.models.RefreshJwtRequest
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthCredsDomain
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigPermission
import ru.ixvelin.union.container.domain.TokenRepository
import ru.ixvelin.union.network.InvalidNetworkDataException
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

class AuthMainRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val uniqueDeviceIdRepository: UniqueDeviceIdRepository,
    moshi: Moshi,
    val accessTokenPreferencesKey: Preferences.Key<String>,
    val refreshTokenPreferencesKey: Preferences.Key<String>,
    val loginPreferencesKey: Preferences.Key<String>,
    val domainPreferencesKey: Preferences.Key<String>,
    val personIdPreferencesKey: Preferences.Key<String>,
    val myEmployeePreferencesKey: Preferences.Key<String>,
    val myPermissionsPreferencesKey: Preferences.Key<String>,
    val mySuperUserPreferencesKey: Preferences.Key<Boolean>
) : AuthMainRepository, TokenRepository, KoinComponent {

    // The APIs are made on first use: their clients need the server that the first auth step
    // sets, and the authorized one needs this repository's tokens.
    private val authApi by inject<AuthApi>()
    private val jwtAuthControllerApi by inject<JwtAuthControllerApi>()
    private val extractMyUserInformationControllerApi by lazy(ExtractMyUserInformationApiProvider(this, null, null))

    /**
     * Converts the permission list to and from the JSON string kept under
     * myPermissionsPreferencesKey.
     */
    private val permissionsAdapter = moshi.adapter<List<MyConfigPermission>>(
        Types.newParameterizedType(List::class.java, MyConfigPermission::class.java)
    )

    /**
     * The flag chooses the API call. The login passed in fills userLogin when the answer names
     * none.
     */
    override suspend fun signIn(authCreds: AuthCredsDomain, isActiveDirectory: Boolean): AuthDomain {
        val request = authCreds.toAuthRequest()
        val response = if (isActiveDirectory) authApi.signInActiveDirectory(request) else authApi.signIn(request)
        return response.toAuthDomain(authCreds.login)
    }

    /**
     * Only the call matters here; its answer is dropped.
     */
    override suspend fun getVerificationCode(authCreds: AuthCredsDomain, isActiveDirectory: Boolean) {
        val request = authCreds.toAuthRequest()
        if (isActiveDirectory) authApi.getVerificationCodeActiveDirectory(request) else authApi.getVerificationCode(request)
    }

    /**
     * Null is passed as the fallback login, so userLogin is only what the server returns.
     * TokenManagerImpl fills the gap from the saved login.
     */
    override suspend fun refreshToken(refreshToken: String?, terminalId: String?): AuthDomain =
        jwtAuthControllerApi.apiAuthRefreshPost(RefreshJwtRequest(refreshToken, terminalId)).toAuthDomain(null)

    /**
     * A null login or password becomes an empty string. Domain, terminal id, app version, push id
     * and verification code are passed as given.
     */
    private fun AuthCredsDomain.toAuthRequest() = AuthRequest(
        login = login.orEmpty(),
        password = password.orEmpty(),
        domain = activeDirectoryDomainName,
        terminalId = uniqueDeviceId,
        unionAppVersion = appVersion,
        tokenFCM = pushNotificationId,
        verificationCode = verificationCode
    )

    // An answer without an access token is no sign-in, unless it asks for a verification code.
    private fun AuthResponse.toAuthDomain(login: String?): AuthDomain {
        // For example, a blank accessToken with verificationCodeRequired true passes and gives an
        // empty access token. A blank accessToken with the flag false or null throws
        // InvalidNetworkDataException.
        if (accessToken.isNullOrBlank() && verificationCodeRequired != true) throw InvalidNetworkDataException()
        return AuthDomain(
            accessToken = accessToken.orEmpty(),
            refreshToken = refreshToken,
            userLogin = userLogin ?: login,
            verificationCodeRequired = verificationCodeRequired ?: false,
            temporaryPassword = temporaryPassword
        )
    }

    /**
     * A missing refresh token is stored as an empty string, which getRefreshToken hands back and
     * TokenManagerImpl turns into null. The saved login is left as it was when userLogin is null.
     */
    override suspend fun saveAuthCredentials(authDomain: AuthDomain) {
        dataStore.edit { preferences ->
            preferences[accessTokenPreferencesKey] = authDomain.accessToken
            preferences[refreshTokenPreferencesKey] = authDomain.refreshToken.orEmpty()
            authDomain.userLogin?.let { preferences[loginPreferencesKey] = it }
        }
    }

    // The login and domain stay, so the next sign-in starts from them.
    override suspend fun clearAuthCredentials() {
        dataStore.edit { preferences ->
            preferences.remove(accessTokenPreferencesKey)
            preferences.remove(refreshTokenPreferencesKey)
            preferences.remove(personIdPreferencesKey)
            preferences.remove(myEmployeePreferencesKey)
            preferences.remove(myPermissionsPreferencesKey)
            preferences.remove(mySuperUserPreferencesKey)
        }
    }

    override suspend fun saveDomain(domain: String) {
        dataStore.edit { it[domainPreferencesKey] = domain }
    }

    override fun getLogin(): Flow<String> = LoginFlow(dataStore.data, this)

    override fun getDomain(): Flow<String> = DomainFlow(dataStore.data, this)

    /**
     * first() suspends until dataStore.data emits once, then stops collecting.
     */
    override suspend fun getAccessTokenOrEmpty(): String = AccessTokenOrEmptyFlow(dataStore.data, this).first()

    override suspend fun getRefreshToken(): String = RefreshTokenFlow(dataStore.data, this).first()

    // Each change of the saved access token once; a refresh that fails, and a logout, blank it.
    override fun subscribeOnAccessToken(): Flow<String> = AccessTokenOrEmptyFlow(dataStore.data, this).distinctUntilChanged()

    /**
     * The terminal id from uniqueDeviceIdRepository is sent along with the token.
     */
    override suspend fun invalidateToken(token: String) {
        jwtAuthControllerApi.apiAuthInvalidatePost(
            InvalidateJwtRequestV2(token = token, terminalId = uniqueDeviceIdRepository.getUniqueDeviceId().id)
        )
    }

    /**
     * A missing isSuperUser becomes false, and missing permissions stay null.
     */
    override suspend fun getMyConfig(): MyConfigDomain {
        val config = extractMyUserInformationControllerApi.apiMyConfigGet()
        return MyConfigDomain(
            employeeId = config.employeeId,
            isSuperUser = config.isSuperUser ?: false,
            permissions = config.permissions?.map { MyConfigPermission(model = it.model, action = it.action) },
            personId = config.personId
        )
    }

    /**
     * A null employee or person id removes its entry, so the previous user's value is not kept.
     * Permissions are always written, as "[]" when null through orEmpty.
     */
    override suspend fun saveMyConfig(config: MyConfigDomain) {
        dataStore.edit { preferences ->
            config.employeeId?.let { preferences[myEmployeePreferencesKey] = it } ?: preferences.remove(myEmployeePreferencesKey)
            config.personId?.let { preferences[personIdPreferencesKey] = it } ?: preferences.remove(personIdPreferencesKey)
            preferences[myPermissionsPreferencesKey] = permissionsAdapter.toJson(config.permissions.orEmpty())
            preferences[mySuperUserPreferencesKey] = config.isSuperUser
        }
    }

    /**
     * Each field takes the first value of its own flow over dataStore.data. A null super-user
     * value reads as false. A null permissions string gives null permissions; otherwise the string
     * is parsed with permissionsAdapter.
     */
    override suspend fun getMyPreferencesConfig(): MyConfigDomain = MyConfigDomain(
        employeeId = AuthMainRepositoryImplGetMyPreferencesConfigInlinedMap1(dataStore.data, this).firstOrNull(),
        isSuperUser = AuthMainRepositoryImplGetMyPreferencesConfigInlinedMap3(dataStore.data, this).firstOrNull() ?: false,
        permissions = AuthMainRepositoryImplGetMyPreferencesConfigInlinedMap2(dataStore.data, this).firstOrNull()
            ?.let { permissionsAdapter.fromJson(it) },
        personId = MyPreferencesConfigPersonIdFlow(dataStore.data, this).firstOrNull()
    )

    /**
     * A null first value becomes an empty string.
     */
    override suspend fun getPersonId(): String = PersonIdFlow(dataStore.data, this).firstOrNull().orEmpty()
}
