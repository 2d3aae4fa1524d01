/*
 * Single suspending read of blind inventory rule settings, which may be null, taking an
 * online-mode flag.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.BlindInventoryRulesSettingsEntity

interface BlindInventoryRulesSettingsApi {
    suspend fun getBlindInventoryRulesSettings(isOnlineMode: Boolean): BlindInventoryRulesSettingsEntity?
}
