/*
 * Row of three boolean sync settings, with id defaulting to zero.
 */
package com.example.union_sync_impl.entity

data class SyncSettingsDb(
    val id: Long = 0,
    val needLoadImages: Boolean,
    val remainsPartyAccounting: Boolean,
    val inventoryByAveragePrice: Boolean
)
