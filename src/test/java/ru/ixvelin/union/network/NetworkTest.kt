package ru.ixvelin.union.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.openapitools.client.apis.ExtractMyUserInformationControllerApi
import org.openapitools.client.apis.FloorControllerApi
import org.openapitools.client.apis.JwtAuthControllerApi
import org.openapitools.client.apis.VehiclesControllerApi
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.infrastructure.BigDecimalAdapter
import org.openapitools.client.models.AuthRequest
import org.openapitools.client.models.RefreshJwtRequest
import org.openapitools.client.models.VehicleDtoV2
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import ru.ixvelin.token_auth.Authenticator
import ru.ixvelin.token_auth.TokenInterceptor
import ru.ixvelin.union.authMain.domain.TokenManagerImpl
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthCredsDomain
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceId
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository
import server.UnionServer

/** The REST client, wired as NetworkModule wires it, against the server replacement of stubs/. */
class NetworkTest {
    private val server = UnionServer(File("stubs/server/data.json"))
    private val baseUrl = "http://127.0.0.1:${server.start(0)}/"
    private val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(KotlinJsonAdapterFactory()).build()
    private val tokens = TokenStore()
    private val tokenManager = TokenManagerImpl(tokens, DeviceId())

    private val unauthorized = retrofit(
        OkHttpClient.Builder().addInterceptor(ErrorHandlerInterceptor()).addInterceptor(HeadersInterceptor()).build()
    )
    private val authorized = retrofit(
        OkHttpClient.Builder().authenticator(Authenticator(tokenManager))
            .addInterceptor(ErrorHandlerInterceptor()).addInterceptor(TokenInterceptor(tokenManager))
            .addInterceptor(HeadersInterceptor()).build()
    )

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun expiredTokenIsRefreshedOn401AndTheCallRetried() = runBlocking {
        signIn()
        val refreshToken = tokens.refresh
        tokens.access = "expired"

        val config = authorized.create(ExtractMyUserInformationControllerApi::class.java).apiMyConfigGet()

        assertEquals("emp-1", config.employeeId)
        assertNotEquals("expired", tokens.access)
        assertNotEquals(refreshToken, tokens.refresh)
        assertEquals("ivanov", tokens.login)

        // A refresh token that the server no longer knows: the credentials are dropped.
        tokens.access = "expired"
        tokens.refresh = refreshToken
        try {
            authorized.create(ExtractMyUserInformationControllerApi::class.java).apiMyConfigGet()
            fail()
        } catch (e: HttpException) {
            assertEquals("error:Unauthorized path:/api/my-config", e.formattedMessage)
        }
        assertEquals("", tokens.access)
    }

    @Test
    fun errorHandlerInterceptorTurnsServerErrorsIntoExceptions() = runBlocking {
        try {
            unauthorized.create(AuthApi::class.java).signIn(AuthRequest("ivanov", "wrong"))
            fail()
        } catch (e: NetworkException) {
            assertEquals("INVALID_CREDENTIALS", e.code)
            assertEquals("Wrong login or password", e.message)
        }
        signIn()
        try {
            authorized.create(FloorControllerApi::class.java).apiCatalogsFloorsIdGet("no-such-floor")
            fail()
        } catch (e: HttpException) {
            assertEquals("error:Not Found path:/api/catalogs/floors/no-such-floor", e.formattedMessage)
        }
    }

    @Test
    fun retrofitCallsStoreAndPageOnTheServer() = runBlocking {
        signIn()
        val vehicles = authorized.create(VehiclesControllerApi::class.java)
        val created = vehicles.apiCatalogsVehiclesPost(VehicleDtoV2(id = "", name = "Truck", vehicleNumber = "A123BC")).value
        vehicles.apiCatalogsVehiclesPost(VehicleDtoV2(id = "", name = "Van", vehicleNumber = "B456DE"))

        assertEquals("A123BC", vehicles.apiCatalogsVehiclesIdGet(created.id).value.vehicleNumber)
        val page = vehicles.apiCatalogsVehiclesGet(vehicleCodeFilterText = "b456", skip = 0, take = 10)
        assertEquals(listOf("Van"), page.list?.map { it.name })
        assertEquals(1L, page.total)
        val floors = authorized.create(FloorControllerApi::class.java).apiCatalogsFloorsGet(buildingId = "bld-1", page = 0, size = 1)
        assertTrue(floors.list.orEmpty().all { it.buildingId == "bld-1" })
    }

    private suspend fun signIn() {
        val auth = unauthorized.create(AuthApi::class.java).signIn(AuthRequest("ivanov", "ivanov1"))
        tokens.saveAuthCredentials(AuthDomain(auth.accessToken!!, auth.refreshToken, auth.userLogin, false))
    }

    private fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()

    /** Keeps the tokens in memory and refreshes them through JwtAuthControllerApi. */
    private inner class TokenStore : AuthMainRepository {
        var access = ""
        var refresh = ""
        var login = ""

        override suspend fun refreshToken(refreshToken: String?, terminalId: String?): AuthDomain {
            val auth = unauthorized.create(JwtAuthControllerApi::class.java)
                .apiAuthRefreshPost(RefreshJwtRequest(refreshToken, terminalId))
            return AuthDomain(auth.accessToken!!, auth.refreshToken, null, false)
        }

        override suspend fun saveAuthCredentials(authDomain: AuthDomain) {
            access = authDomain.accessToken
            refresh = authDomain.refreshToken.orEmpty()
            login = authDomain.userLogin ?: login
        }

        override suspend fun clearAuthCredentials() {
            access = ""
            refresh = ""
        }

        override suspend fun getAccessTokenOrEmpty() = access
        override suspend fun getRefreshToken() = refresh
        override fun getLogin(): Flow<String> = flowOf(login)
        override suspend fun signIn(authCreds: AuthCredsDomain, isActiveDirectory: Boolean) = unused()
        override suspend fun getVerificationCode(authCreds: AuthCredsDomain, isActiveDirectory: Boolean) = unused()
        override suspend fun invalidateToken(token: String) = unused()
        override suspend fun saveDomain(domain: String) = unused()
        override fun getDomain(): Flow<String> = unused()
        override suspend fun getMyConfig(): MyConfigDomain = unused()
        override suspend fun saveMyConfig(config: MyConfigDomain) = unused()
        override suspend fun getMyPreferencesConfig(): MyConfigDomain = unused()
        override suspend fun getPersonId(): String = unused()
        private fun unused(): Nothing = throw UnsupportedOperationException()
    }

    private class DeviceId : UniqueDeviceIdRepository {
        override suspend fun getUniqueDeviceId() = UniqueDeviceId("terminal-1", false)
        override suspend fun saveDeviceId(id: String) = Unit
        override fun getUnionAppVersion() = "1.0"
    }
}
