/*
 * Serves document, transit and inventory settings from the sync API only when the client name
 * stored in DataStore is "default" or "highland", and returns null for any other value. The client
 * name comes from the server through getSystemClient and must be saved with saveSystemClient
 * before any settings getter can return data. clearSystemClient resets the stored name to an empty
 * string. Online mode is read from IsOnlineModeUseCase on every call and passed through to the
 * sync API.
 */
package ru.ixvelin.union.systemSettings.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.example.union_sync_api.data.ServerInformationSyncApi
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.openapitools.client.apis.SystemSettingsControllerApi
import org.openapitools.client.models.SystemSettingsTerminalInfoDtoV2
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.syncSettings.data.toDocumentSystemSettingsDomain
import ru.ixvelin.union.syncSettings.data.toInventorySystemSettingsDomain
import ru.ixvelin.union.syncSettings.data.toTransitSystemSettingsDomain
import ru.ixvelin.union.systemSettings.domain.DocumentSystemSettingsDomain
import ru.ixvelin.union.systemSettings.domain.InventorySystemSettingsDomain
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository
import ru.ixvelin.union.systemSettings.domain.TransitSystemSettingsDomain

class SystemSettingsRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val serverInformationSyncApi: ServerInformationSyncApi,
    private val systemSettingsControllerApi: SystemSettingsControllerApi,
    private val dataStore: DataStore<Preferences>,
    private val systemClientPreferencesKey: Preferences.Key<String>,
) : SystemSettingsRepository {

    override suspend fun getDocumentSystemSettings(documentType: String): DocumentSystemSettingsDomain? {
        // Takes one snapshot of the preferences. A missing key or an empty flow becomes "", which
        // matches neither client, so the method returns null.
        val client = dataStore.data.map { prefs -> prefs[systemClientPreferencesKey] }.firstOrNull() ?: ""
        return when (client) {
            SystemSettingsRepositoryImpl.DEFAULT_CLIENT, SystemSettingsRepositoryImpl.HIGHLAND_CLIENT -> {
                // A null server response also gives null instead of an error, so callers cannot
                // tell an unknown client from missing server data.
                serverInformationSyncApi.getDocumentServerInformation(
                    documentType = documentType,
                    isOnlineMode = isOnlineModeUseCase.execute()
                )?.toDocumentSystemSettingsDomain()
            }
            else -> null
        }
    }

    override suspend fun getTransitSystemSettings(): TransitSystemSettingsDomain? {
        val client = dataStore.data.map { prefs -> prefs[systemClientPreferencesKey] }.firstOrNull() ?: ""
        return when (client) {
            SystemSettingsRepositoryImpl.DEFAULT_CLIENT, SystemSettingsRepositoryImpl.HIGHLAND_CLIENT -> {
                serverInformationSyncApi.getTransitServerInformation(
                    isOnlineMode = isOnlineModeUseCase.execute()
                )?.toTransitSystemSettingsDomain()
            }
            else -> null
        }
    }

    /**
     * Sends the app version as terminal info. Returns null when the response has no body or the
     * body has no client.
     */
    override suspend fun getSystemClient(appVersion: String?): String? =
        systemSettingsControllerApi.serverInformationGet(
            terminalInfo = SystemSettingsTerminalInfoDtoV2(version = appVersion)
        ).body()?.client

    /**
     * A null client is stored as "", which the settings getters treat as an unknown client.
     */
    override suspend fun saveSystemClient(systemClient: String?) {
        dataStore.edit { mutablePrefs ->
            mutablePrefs[systemClientPreferencesKey] = systemClient ?: ""
        }
    }

    override suspend fun clearSystemClient() {
        dataStore.edit { mutablePrefs ->
            mutablePrefs[systemClientPreferencesKey] = ""
        }
    }

    override suspend fun getInventorySystemSettings(): InventorySystemSettingsDomain? {
        val client = dataStore.data.map { prefs -> prefs[systemClientPreferencesKey] }.firstOrNull() ?: ""
        return when (client) {
            SystemSettingsRepositoryImpl.DEFAULT_CLIENT, SystemSettingsRepositoryImpl.HIGHLAND_CLIENT -> {
                serverInformationSyncApi.getInventorySystemSettings(
                    isOnlineMode = isOnlineModeUseCase.execute()
                )?.toInventorySystemSettingsDomain()
            }
            else -> null
        }
    }

    /**
     * Unlike the getters above, this returns null for a missing key instead of "", so callers may
     * see either value after a clear.
     */
    override suspend fun getClient(): String? = dataStore.data.map { prefs -> prefs[systemClientPreferencesKey] }.firstOrNull()

    override suspend fun getOnlineMode(): Boolean = isOnlineModeUseCase.execute()

    companion object {
        // Matching in the getters is exact and case-sensitive, so for example "Default" is treated
        // as an unknown client.
        const val DEFAULT_CLIENT = "default"
        const val HIGHLAND_CLIENT = "highland"
    }

}
