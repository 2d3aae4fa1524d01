/*
 * Loads the inventory rules settings from the local database when offline or from the remote
 * controller when online. Either source is mapped to InventoryRulesSettingsEntity, and the result
 * is null when nothing is stored or returned.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.InventoryRulesSettingsApi
import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.example.union_sync_impl.dao.InventoryRulesSettingsDao
import com.example.union_sync_impl.data.mapper.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.InventoryRulesSettingsControllerApi

internal class InventoryRulesSettingsApiImpl(
    private val inventoryRulesSettingsDao: InventoryRulesSettingsDao,
    private val inventoryRulesSettingsControllerApi: InventoryRulesSettingsControllerApi
) : InventoryRulesSettingsApi {

    override suspend fun getInventoryRules(isOnlineMode: Boolean): InventoryRulesSettingsEntity? {
        // This runs on Dispatchers.IO directly, not on an injected dispatcher.
        return withContext(Dispatchers.IO) {
            if (!isOnlineMode) {
                inventoryRulesSettingsDao.getInventoryRulesSettings()?.toEntity()
            } else {
                // Only the first element of the remote list is used. A null or empty list yields
                // null, and any further elements are ignored.
                inventoryRulesSettingsControllerApi.getInventoryRulesSettings()
                    .list
                    ?.firstOrNull()
                    ?.toEntity()
            }
        }
    }

}
