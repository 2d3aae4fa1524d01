package ru.ixvelin.union.authMain.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.openapitools.client.apis.ExtractMyUserInformationControllerApi
import org.openapitools.client.apis.JwtAuthControllerApi
import org.openapitools.client.models.InvalidateJwtRequestV2
import org.openapitools.client.models.JwtRequestV2
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthCredsDomain
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigPermission
import ru.ixvelin.union.network.InvalidNetworkDataException
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

class AuthMainRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val jwtAuthControllerApi: JwtAuthControllerApi,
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
) : AuthMainRepository, KoinComponent {

    // The API is built from the authorized client, which itself needs this repository's tokens.
    private val extractMyUserInformationControllerApi by lazy(ExtractMyUserInformationApiProvider(this, null, null))

    private val permissionsAdapter = moshi.adapter<List<MyConfigPermission>>(
        Types.newParameterizedType(List::class.java, MyConfigPermission::class.java)
    )

    override suspend fun signIn(authCreds: AuthCredsDomain, isActiveDirectory: Boolean): AuthDomain {
        val response = jwtAuthControllerApi.apiAuthSigninPost(authCreds.toJwtRequest(isActiveDirectory)).body()
            ?: throw InvalidNetworkDataException()
        return AuthDomain(
            accessToken = response.accessToken.orEmpty(),
            refreshToken = response.refreshToken,
            userLogin = response.login ?: authCreds.login,
            verificationCodeRequired = response.verificationCodeRequired ?: false,
            temporaryPassword = response.temporaryPassword
        )
    }

    override suspend fun getVerificationCode(authCreds: AuthCredsDomain, isActiveDirectory: Boolean) {
        jwtAuthControllerApi.apiAuthVerificationCodePost(authCreds.toJwtRequest(isActiveDirectory))
    }

    private fun AuthCredsDomain.toJwtRequest(isActiveDirectory: Boolean) = JwtRequestV2(
        login = login,
        password = password,
        activeDirectory = isActiveDirectory,
        activeDirectoryDomainName = activeDirectoryDomainName,
        terminalId = uniqueDeviceId,
        unionAppVersion = appVersion,
        pushNotificationId = pushNotificationId,
        verificationCode = verificationCode
    )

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

    override suspend fun getAccessTokenOrEmpty(): String = AccessTokenOrEmptyFlow(dataStore.data, this).first()

    override suspend fun getRefreshTokenOrEmpty(): String = RefreshTokenFlow(dataStore.data, this).first()

    override suspend fun invalidateToken(token: String) {
        jwtAuthControllerApi.apiAuthInvalidatePost(
            InvalidateJwtRequestV2(token = token, terminalId = uniqueDeviceIdRepository.getUniqueDeviceId().id)
        )
    }

    override suspend fun getMyConfig(): MyConfigDomain {
        val config = extractMyUserInformationControllerApi.apiMyConfigGet().body() ?: throw InvalidNetworkDataException()
        return MyConfigDomain(
            employeeId = config.employeeId,
            isSuperUser = config.isSuperUser ?: false,
            permissions = config.permissions?.map { MyConfigPermission(model = it.model.orEmpty(), action = it.action.orEmpty()) },
            personId = config.personId
        )
    }

    override suspend fun saveMyConfig(config: MyConfigDomain) {
        dataStore.edit { preferences ->
            config.employeeId?.let { preferences[myEmployeePreferencesKey] = it } ?: preferences.remove(myEmployeePreferencesKey)
            config.personId?.let { preferences[personIdPreferencesKey] = it } ?: preferences.remove(personIdPreferencesKey)
            preferences[myPermissionsPreferencesKey] = permissionsAdapter.toJson(config.permissions.orEmpty())
            preferences[mySuperUserPreferencesKey] = config.isSuperUser
        }
    }

    override suspend fun getMyPreferencesConfig(): MyConfigDomain = MyConfigDomain(
        employeeId = AuthMainRepositoryImplGetMyPreferencesConfigInlinedMap1(dataStore.data, this).firstOrNull(),
        isSuperUser = AuthMainRepositoryImplGetMyPreferencesConfigInlinedMap3(dataStore.data, this).firstOrNull() ?: false,
        permissions = AuthMainRepositoryImplGetMyPreferencesConfigInlinedMap2(dataStore.data, this).firstOrNull()
            ?.let { permissionsAdapter.fromJson(it) },
        personId = MyPreferencesConfigPersonIdFlow(dataStore.data, this).firstOrNull()
    )

    override suspend fun getPersonId(): String = PersonIdFlow(dataStore.data, this).firstOrNull().orEmpty()
}
