package com.example.union_sync_api.data

import com.example.union_sync_api.entity.InventoryRulesSettingsEntity

interface InventoryRulesSettingsApi  {
    /**
     * Returns a single non-null settings entity, not a list.
     */
    suspend fun getInventoryRules(isOnlineMode: Boolean): InventoryRulesSettingsEntity
}
