/*
 * The REST client is built from NetworkModule's Koin module with three local implementations of
 * the repositories it needs, and it is called against a UnionServer loaded from
 * stubs/server/data.json on a free port. JUnit creates a new instance for each test, so each test
 * gets its own server, token store and Koin, and stop() removes both. The tests cover refreshing
 * tokens on 401, moving to another server, turning error responses into exceptions, create and
 * filtered paging, status actions, and a sync round of export parts, an upload and finish.
 */
package ru.ixvelin.union.network

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.openapitools.client.apis.ExtractMyUserInformationControllerApi
import org.openapitools.client.apis.FloorControllerApi
import org.openapitools.client.apis.JwtAuthControllerApi
import org.openapitools.client.apis.PlantControllerApi
import org.openapitools.client.apis.SyncSettingsControllerApi
import org.openapitools.client.apis.TransitCrudControllerApi
import org.openapitools.client.apis.VehiclesControllerApi
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.AuthRequest
import org.openapitools.client.models.RefreshJwtRequest
import org.openapitools.client.models.StarSyncRequestV2
import org.openapitools.client.models.VehicleDtoV2
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthCredsDomain
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.moduleSettings.domain.entity.AppSettings
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import ru.ixvelin.union.serverConnect.domain.entity.QRCodeContent
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceId
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository
import server.UnionServer

/** The REST client, as NetworkModule wires it, against the server replacement of stubs/. */
class NetworkTest {
    private val server = UnionServer(File("stubs/server/data.json"))
    /**
     * A var that ServerAddress reads on every call, so reassigning it sends later requests to
     * another server.
     */
    private var baseUrl = "http://127.0.0.1:${server.start(0)}/"
    private val tokens = TokenStore()
    /**
     * Koin is started from a field initializer, so stop() must run after each test or the next
     * instance's startKoin fails.
     */
    private val koin = startKoin {
        modules(NetworkModule.module, module {
            single<ServerConnectRepository> { ServerAddress() }
            single<AuthMainRepository> { tokens }
            single<UniqueDeviceIdRepository> { DeviceId() }
        })
    }.koin

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun expiredTokenIsRefreshedOn401AndTheCallRetried() = runBlocking {
        signIn()
        val refreshToken = tokens.refresh
        // An access token the server does not know forces a 401 on the next call.
        tokens.access = "expired"

        // The 401 makes the client refresh through TokenStore.refreshToken and repeat the call,
        // which then succeeds.
        val config = koin.get<ExtractMyUserInformationControllerApi>().apiMyConfigGet()

        assertEquals("emp-1", config.employeeId)
        assertNotEquals("expired", tokens.access)
        assertNotEquals(refreshToken, tokens.refresh)
        // The refresh returns a null login, and saveAuthCredentials keeps the previous one in that
        // case.
        assertEquals("ivanov", tokens.login)

        // A refresh token that the server no longer knows: the credentials are dropped.
        tokens.access = "expired"
        // This refresh token has already been rotated out, so the refresh itself fails.
        tokens.refresh = refreshToken
        try {
            koin.get<ExtractMyUserInformationControllerApi>().apiMyConfigGet()
            fail()
        } catch (e: HttpException) {
            assertEquals("error:Unauthorized path:/api/my-config", e.formattedMessage)
        }
        // The failed refresh clears the stored credentials through clearAuthCredentials.
        assertEquals("", tokens.access)
    }

    @Test
    fun serverChangedInTheSettingsTakesTheNextCalls() = runBlocking {
        signIn()
        // The first server is gone, so the later calls work only if they follow the new baseUrl.
        server.stop()
        val second = UnionServer(File("stubs/server/data.json"))
        baseUrl = "http://127.0.0.1:${second.start(0)}/"
        try {
            // Signing in again gets tokens that the second server knows.
            signIn()
            assertEquals("emp-1", koin.get<ExtractMyUserInformationControllerApi>().apiMyConfigGet().employeeId)
        } finally {
            second.stop()
        }
    }

    @Test
    fun errorHandlerInterceptorTurnsServerErrorsIntoExceptions() = runBlocking {
        try {
            // A rejected login becomes a NetworkException that carries the server's own error code
            // and message.
            koin.get<AuthApi>().signIn(AuthRequest("ivanov", "wrong"))
            fail()
        } catch (e: NetworkException) {
            assertEquals("INVALID_CREDENTIALS", e.code)
            assertEquals("Wrong login or password", e.message)
        }
        signIn()
        try {
            // A missing resource becomes an HttpException whose formattedMessage joins the HTTP
            // reason and the request path.
            koin.get<FloorControllerApi>().apiCatalogsFloorsIdGet("no-such-floor")
            fail()
        } catch (e: HttpException) {
            assertEquals("error:Not Found path:/api/catalogs/floors/no-such-floor", e.formattedMessage)
        }
    }

    @Test
    fun retrofitCallsStoreAndPageOnTheServer() = runBlocking {
        signIn()
        val vehicles = koin.get<VehiclesControllerApi>()
        // Sent with a blank id; the created value holds the id the server assigned.
        val created = vehicles.apiCatalogsVehiclesPost(VehicleDtoV2(id = "", name = "Truck", vehicleNumber = "A123BC")).value
        vehicles.apiCatalogsVehiclesPost(VehicleDtoV2(id = "", name = "Van", vehicleNumber = "B456DE"))

        assertEquals("A123BC", vehicles.apiCatalogsVehiclesIdGet(created.id).value.vehicleNumber)
        // The lower-case filter "b456" finds the upper-case number B456DE and no other vehicle.
        val page = vehicles.apiCatalogsVehiclesGet(vehicleCodeFilterText = "b456", skip = 0, take = 10)
        assertEquals(listOf("Van"), page.list?.map { it.name })
        assertEquals(1L, page.total)
        // With a limit of 1 this checks only that the building filter holds on the rows returned.
        val floors = koin.get<FloorControllerApi>().apiCatalogsFloorsGet(buildingId = "bld-1", page = 0, limit = 1)
        assertTrue(floors.list.orEmpty().all { it.buildingId == "bld-1" })
    }

    @Test
    fun statusActionsMoveTheStoredStatusAndRollBack() = runBlocking {
        signIn()
        val transits = koin.get<TransitCrudControllerApi>()
        val transit = transits.apiDocumentsTransitsIdGet("transit-1").value

        // Sending sets COMPLETED, the fresh read shows the change was stored, and rollback moves
        // it to ON_FORMATION.
        assertEquals("COMPLETED", transits.apiTransitSending(transit.id, transit).value.statusId)
        assertEquals("COMPLETED", transits.apiDocumentsTransitsIdGet("transit-1").value.statusId)
        assertEquals("ON_FORMATION", transits.apiTransitRollbackStatus(transit.id).value.statusId)
    }

    @Test
    fun syncServesExportPartsFromStoredDataAndStoresUploads() = runBlocking {
        signIn()
        val sync = koin.get<SyncControllerApi>()
        val start = StarSyncRequestV2(null, "terminal-1", "1.0")
        val info = sync.apiSyncStartPost(start)
        val objectParts = info.exportPartBufferInformation.exportPartsInformation.filter { it.entityModel.id == "accountingObject" }
        // Three accounting objects in parts of two rows.
        assertEquals(listOf(2, 1), objectParts.map { it.count })
        // Each part is fetched as JSON and its list ids are joined in part order, giving the rows
        // in their stored order.
        val rows = objectParts.flatMap { JSONObject(sync.apiSyncSyncIdExportPartsExportPartIdGet(info.id, it.id)).getJSONArray("list").let { list -> List(list.length()) { i -> list.getJSONObject(i).getString("id") } } }
        assertEquals(listOf("ao-1", "ao-2", "ao-3"), rows)

        val upload = """{"entityId":"plant","table":"plant","list":[{"id":"plant-2","deleted":false,"name":"Second plant"}]}"""
        sync.apiSyncSyncIdImportPartsPost(info.id, upload.toRequestBody("application/json".toMediaType()))
        sync.apiSyncSyncIdFinishPost(info.id)
        // After finish, the uploaded plant can be read through the ordinary catalog API.
        assertEquals("Second plant", koin.get<PlantControllerApi>().apiCatalogsPlantsIdGet("plant-2").value.name)
        try {
            // Finishing removes this sync's export parts, so fetching one now gives 404.
            sync.apiSyncSyncIdExportPartsExportPartIdGet(info.id, objectParts.first().id)
            fail()
        } catch (e: HttpException) {
            assertEquals("error:Not Found path:/api/sync/${info.id}/export-parts/${objectParts.first().id}", e.formattedMessage)
        }
        val next = sync.apiSyncStartPost(start).exportPartBufferInformation.exportPartsInformation
        // A new sync's export includes the uploaded plant, giving two plant rows.
        assertEquals(2, next.single { it.entityModel.id == "plant" }.count)
        assertEquals(true, koin.get<SyncSettingsControllerApi>().apiSyncSettingsPost(start).syncSettings?.remainsPartyAccounting)
    }

    private suspend fun signIn() {
        val auth = koin.get<AuthApi>().signIn(AuthRequest("ivanov", "ivanov1"))
        // Saves the tokens and login from the sign-in response straight into TokenStore.
        tokens.saveAuthCredentials(AuthDomain(auth.accessToken!!, auth.refreshToken, auth.userLogin, false))
    }

    /** Keeps the tokens in memory and refreshes them through JwtAuthControllerApi. */
    private inner class TokenStore : AuthMainRepository {
        /**
         * Values read by the client on each call; the tests set them directly to simulate expired
         * or rotated tokens.
         */
        var access = ""
        var refresh = ""
        var login = ""

        override suspend fun refreshToken(refreshToken: String?, terminalId: String?): AuthDomain {
            // Calls the refresh endpoint through the same Koin graph and returns a null login, so
            // saveAuthCredentials keeps the stored one.
            val auth = koin.get<JwtAuthControllerApi>().apiAuthRefreshPost(RefreshJwtRequest(refreshToken, terminalId))
            return AuthDomain(auth.accessToken!!, auth.refreshToken, null, false)
        }

        override suspend fun saveAuthCredentials(authDomain: AuthDomain) {
            access = authDomain.accessToken
            // A null refresh token is stored as an empty string.
            refresh = authDomain.refreshToken.orEmpty()
            login = authDomain.userLogin ?: login
        }

        override suspend fun clearAuthCredentials() {
            access = ""
            // The login is left as it was; only the tokens are cleared.
            refresh = ""
        }

        override suspend fun getAccessTokenOrEmpty() = access
        override suspend fun getRefreshToken() = refresh
        /**
         * flowOf takes login when getLogin is called, so that flow does not show later changes.
         */
        override fun getLogin(): Flow<String> = flowOf(login)
        /**
         * Members these tests do not need throw UnsupportedOperationException, so any call to one
         * fails the test.
         */
        override suspend fun signIn(authCreds: AuthCredsDomain, isActiveDirectory: Boolean) = unused()
        override suspend fun getVerificationCode(authCreds: AuthCredsDomain, isActiveDirectory: Boolean) = unused()
        override suspend fun invalidateToken(token: String) = unused()
        override suspend fun saveDomain(domain: String) = unused()
        override fun getDomain(): Flow<String> = unused()
        override suspend fun getMyConfig(): MyConfigDomain = unused()
        override suspend fun saveMyConfig(config: MyConfigDomain) = unused()
        override suspend fun getMyPreferencesConfig(): MyConfigDomain = unused()
        override suspend fun getPersonId(): String = unused()
    }

    private inner class ServerAddress : ServerConnectRepository {
        /**
         * Returns the current baseUrl on every call, which is how moving to the second server
         * takes effect.
         */
        override fun getReadyServerUrl() = baseUrl
        override suspend fun getAppSettings(): AppSettings = unused()
        override suspend fun enableQrLoginMode(serverUrl: String): Boolean = unused()
        override suspend fun qrCodeAuth(code: String, terminalId: String, unionAppVersion: String): AuthDomain = unused()
        override fun decodeQRCodeContent(value: String): QRCodeContent? = unused()
        override suspend fun saveAppSettings(settings: AppSettings) = unused()
        override suspend fun clearAllSyncDataIfNeeded(newServerAddress: String, newPort: String) = unused()
    }

    private class DeviceId : UniqueDeviceIdRepository {
        /**
         * The terminal id matches the "terminal-1" sent in the sync start request.
         */
        override suspend fun getUniqueDeviceId() = UniqueDeviceId("terminal-1", false)
        override suspend fun saveDeviceId(id: String) = Unit
        override fun getUnionAppVersion() = "1.0"
    }

    private fun unused(): Nothing = throw UnsupportedOperationException()
}
