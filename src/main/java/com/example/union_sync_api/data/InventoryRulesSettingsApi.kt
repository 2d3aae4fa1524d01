package com.example.union_sync_api.data

import com.example.union_sync_api.entity.InventoryRulesSettingsEntity

interface InventoryRulesSettingsApi  {
    /**
     * Returns a single settings entity, not a list; null when none is held.
     */
    suspend fun getInventoryRules(isOnlineMode: Boolean): InventoryRulesSettingsEntity?
}
