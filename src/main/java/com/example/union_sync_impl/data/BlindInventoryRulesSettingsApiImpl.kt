/*
 * Returns the blind inventory rules settings from the remote controller when isOnlineMode is true,
 * otherwise from the local DAO, running on Dispatchers.IO and mapping the result with toEntity.
 * The result is null when no settings are available.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BlindInventoryRulesSettingsApi
import com.example.union_sync_api.entity.BlindInventoryRulesSettingsEntity
import com.example.union_sync_impl.dao.BlindInventoryRulesSettingsDao
import com.example.union_sync_impl.data.mapper.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.BlindInventoryRulesSettingsControllerApi

class BlindInventoryRulesSettingsApiImpl(
    private val blindInventoryRulesSettingsDao: BlindInventoryRulesSettingsDao,
    private val blindInventoryRulesSettingsControllerApi: BlindInventoryRulesSettingsControllerApi
) : BlindInventoryRulesSettingsApi {

    override suspend fun getBlindInventoryRulesSettings(isOnlineMode: Boolean): BlindInventoryRulesSettingsEntity? =
        withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                // Only the first entry of the returned list is used; a null or empty list yields
                // null.
                blindInventoryRulesSettingsControllerApi.getBlindInventoryRulesSettings()
                    .list
                    ?.firstOrNull()
                    ?.toEntity()
            } else {
                blindInventoryRulesSettingsDao.getBlindInventoryRulesSettings()?.toEntity()
            }
        }
}
