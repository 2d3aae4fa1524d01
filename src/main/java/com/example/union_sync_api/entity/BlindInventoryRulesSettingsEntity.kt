/*
 * Holds two nullable blind inventory rule flags, each defaulting to true when omitted.
 */
package com.example.union_sync_api.entity

class BlindInventoryRulesSettingsEntity(
   val forbidStartInventoryBeforePlannedStartDate:Boolean? = true,
   val forbidWorkWithInventoryAfterPlannedEndDate:Boolean? = true,
)
