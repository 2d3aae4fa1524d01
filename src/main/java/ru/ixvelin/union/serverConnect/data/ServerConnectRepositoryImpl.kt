/*
 * Holds the server connection settings. It reads them once from a preferences store as JSON at
 * construction, builds the ready server URL from them, switches to a server given as a URL for QR
 * login, and signs in with a QR code. The in-memory settings and a session URL override are shared
 * state. Saving settings clears the override, so enableQrLoginMode saves first and sets the
 * override after. A change of address or port wipes all sync data before the new settings are
 * stored.
 */
package ru.ixvelin.union.serverConnect.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.example.union_sync_api.data.ManageSyncDataApi
import com.pritatro.core.base.CoreDispatchers
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.openapitools.client.apis.UnionGuestLoginControllerApi
import org.openapitools.client.models.UnionGuestLoginDto
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.moduleSettings.domain.entity.AppSettings
import ru.ixvelin.union.network.InvalidNetworkDataException
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import ru.ixvelin.union.serverConnect.domain.entity.QRCodeContent

class ServerConnectRepositoryImpl(
    private val appSettingsPreferencesKey: Preferences.Key<String>,
    private val dataStore: DataStore<Preferences>,
    private val coreDispatchers: CoreDispatchers,
    private val manageSyncDataApi: ManageSyncDataApi,
    private val moshi: Moshi
) : ServerConnectRepository, KoinComponent {

    /**
     * Resolved through Koin on first access rather than passed in the constructor.
     */
    private val unionGuestLoginControllerApi by inject<UnionGuestLoginControllerApi>()

    private var appSettings: AppSettings? = null
    private var sessionServerUrlOverride: String? = null

    init {
        // Blocks the constructing thread until the stored settings are read, so getReadyServerUrl
        // can use them right after construction.
        runBlocking {
            appSettings = getAppSettings()
        }
    }

    override suspend fun getAppSettings(): AppSettings {
        val settingsString = dataStore.data.map {
            it[appSettingsPreferencesKey]
        }.firstOrNull()
        // A missing key or a null parse result falls back to default AppSettings.
        return moshi.adapter(AppSettings::class.java)
            .fromJson(
                settingsString ?: return AppSettings()
            ) ?: AppSettings()
    }

    override fun getReadyServerUrl(): String {
        // A URL set by enableQrLoginMode takes priority over the stored address and port until
        // settings are saved again.
        sessionServerUrlOverride?.let { return it }
        val address = appSettings?.serverAddress.takeUnless { it.isNullOrBlank() }
        val port = appSettings?.port.takeUnless { it.isNullOrBlank() }
        if (address == null || port == null) error("Call getServerUrl() and wait for collect Url before call it")
        return "$address:$port/"
    }

    override suspend fun enableQrLoginMode(serverUrl: String): Boolean {
        val httpUrl = serverUrl.trim().toHttpUrlOrNull() ?: return false
        if (!httpUrl.isSupportedGuestServerUrl()) {
            return false
        }

        val newPort = httpUrl.port.toString()
        val newServerAddress = httpUrl.toServerAddress()

        // Must run before saving, since it compares against the settings about to be replaced.
        clearAllSyncDataIfNeeded(newServerAddress, newPort)
        val settings = (appSettings ?: AppSettings()).copy(
            serverAddress = newServerAddress,
            port = newPort,
            canShowQrAuth = true
        )

        saveAppSettings(settings)
        // Set after saveAppSettings because that call resets the override to null.
        sessionServerUrlOverride = httpUrl.toString()
        return true
    }

    /**
     * Any parse failure, as well as a null result, yields null.
     */
    override fun decodeQRCodeContent(value: String): QRCodeContent? =
        runCatching { moshi.adapter(QRCodeContent::class.java).fromJson(value) }.getOrNull()

    override suspend fun qrCodeAuth(
        code: String,
        terminalId: String,
        unionAppVersion: String
    ): AuthDomain {
        val result = unionGuestLoginControllerApi.qrCodeAuth(
            UnionGuestLoginDto(
                code,
                terminalId,
                unionAppVersion
            )
        ).body() ?: throw InvalidNetworkDataException()

        // A null or blank token is treated like a missing body.
        val accessToken = result.accessToken.takeUnless { it.isNullOrBlank() }
            ?: throw InvalidNetworkDataException()
        val refreshToken = result.refreshToken.takeUnless { it.isNullOrBlank() }
            ?: throw InvalidNetworkDataException()

        return AuthDomain(
            accessToken,
            refreshToken,
            result.userLogin,
            result.verificationCodeRequired,
            result.temporaryPassword
        )
    }

    override suspend fun clearAllSyncDataIfNeeded(newServerAddress: String, newPort: String) =
        withContext(coreDispatchers.io) {
            // Checked against the in-memory settings, so when none are loaded, any value counts as
            // changed and triggers the clear.
            if (newServerAddress != appSettings?.serverAddress || newPort != appSettings?.port) {
                manageSyncDataApi.clearAll()
            }
        }

    override suspend fun saveAppSettings(settings: AppSettings) {
        appSettings = settings
        // Drops the session URL so getReadyServerUrl falls back to the saved address and port.
        sessionServerUrlOverride = null
        dataStore.edit {
            it[appSettingsPreferencesKey] = moshi.adapter(AppSettings::class.java).toJson(settings)
        }
    }

    private fun HttpUrl.isSupportedGuestServerUrl(): Boolean =
        username.isEmpty() &&
            password.isEmpty() &&
            encodedPath == "/" &&
            query == null &&
            fragment == null

    // The port is reset to the scheme default so it is left out of the address; the real port is kept separately.
    private fun HttpUrl.toServerAddress(): String {
        val resolvedPort = if (isHttps) HTTPS_PORT else HTTP_PORT

        return newBuilder()
            .port(resolvedPort)
            .build()
            .toString()
            .removeSuffix("/")
    }

    private companion object {
        const val HTTP_PORT = 80
        const val HTTPS_PORT = 443
    }
}
