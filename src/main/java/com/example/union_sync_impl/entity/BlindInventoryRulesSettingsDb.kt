/*
 * Room entity holding two blind inventory rule flags by id. Both forbid flags are nullable but
 * default to true when omitted.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BlindInventoryRulesSettings")
class BlindInventoryRulesSettingsDb(
    @PrimaryKey
    val id: String,
    val forbidStartInventoryBeforePlannedStartDate: Boolean? = true,
    val forbidWorkWithInventoryAfterPlannedEndDate: Boolean? = true
)
