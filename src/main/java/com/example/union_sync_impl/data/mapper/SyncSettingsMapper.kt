/*
 * Converts sync settings from the stored database row or the server's V2 response into the single
 * API-facing sync entity.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.SyncSettingsSyncEntity
import com.example.union_sync_impl.entity.SyncSettingsDb
import org.openapitools.client.models.SyncSettingsDtoV2

internal fun SyncSettingsDb.toSyncEntity() = SyncSettingsSyncEntity(
    needLoadImages = needLoadImages,
    remainsPartyAccounting = remainsPartyAccounting,
    inventoryByAveragePrice = inventoryByAveragePrice,
)

/**
 * Fields the server leaves out get defaults: image loading off, party accounting on, average-price
 * inventory off.
 */
internal fun SyncSettingsDtoV2.toSyncEntity() = SyncSettingsSyncEntity(
    needLoadImages = needLoadImages ?: false,
    remainsPartyAccounting = remainsPartyAccounting ?: true,
    inventoryByAveragePrice = inventoryByAveragePrice ?: false
)
