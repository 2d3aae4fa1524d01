/*
 * Fetches two flags from the sync settings on the IO dispatcher. Each call makes a new request
 * that passes the current online-mode result, the device id and the app version.
 */
package ru.ixvelin.union.syncSettings.data

import com.example.union_sync_api.data.SyncSettingsSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.syncSettings.domain.SyncSettingsRepository

class SyncSettingsRepositoryImpl(
    private val syncSettingsSyncApi: SyncSettingsSyncApi,
    private val coreDispatchers: CoreDispatchers,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
) : SyncSettingsRepository {

    override suspend fun getRemainsPartyAccounting(deviceId: String, appVersion: String): Boolean = withContext(coreDispatchers.io) {
        // If the settings or the flag come back null, this returns true.
        syncSettingsSyncApi.getSyncSettings(isOnlineModeUseCase.execute(), deviceId, appVersion)?.remainsPartyAccounting ?: true
    }

    override suspend fun getInventoryByAveragePrice(deviceId: String, appVersion: String): Boolean = withContext(coreDispatchers.io) {
        // Comparing with true turns a null settings object or null flag into false, the opposite
        // default from the method above.
        syncSettingsSyncApi.getSyncSettings(isOnlineModeUseCase.execute(), deviceId, appVersion)?.inventoryByAveragePrice == true
    }
}
