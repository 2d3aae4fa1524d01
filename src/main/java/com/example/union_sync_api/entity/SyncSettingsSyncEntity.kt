package com.example.union_sync_api.entity

/**
 * The server's settings for what a sync loads and how remains are counted.
 */
data class SyncSettingsSyncEntity(
    val needLoadImages: Boolean,
    val remainsPartyAccounting: Boolean,
    val inventoryByAveragePrice: Boolean,
)
