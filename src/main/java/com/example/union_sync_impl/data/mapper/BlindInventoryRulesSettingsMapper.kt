/*
 * Copies the two planned-date restriction flags of blind inventory rules between the server DTO,
 * the DB row and the entity.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BlindInventoryRulesSettingsEntity
import com.example.union_sync_impl.entity.BlindInventoryRulesSettingsDb
import org.openapitools.client.models.BlindInventoryRulesSettingsDto

/**
 * Only the DB row keeps the id; both flags pass through unchanged.
 */
fun BlindInventoryRulesSettingsDto.toDb(): BlindInventoryRulesSettingsDb {
    return BlindInventoryRulesSettingsDb(
        id = id,
        forbidStartInventoryBeforePlannedStartDate = forbidStartInventoryBeforePlannedStartDate,
        forbidWorkWithInventoryAfterPlannedEndDate = forbidWorkWithInventoryAfterPlannedEndDate
    )
}

/**
 * Both toEntity mappings drop the id, so an entity built from the DB row holds the same two flags
 * as one built straight from the DTO, and nothing else.
 */
fun BlindInventoryRulesSettingsDb.toEntity(): BlindInventoryRulesSettingsEntity {
    return BlindInventoryRulesSettingsEntity(
        forbidStartInventoryBeforePlannedStartDate = forbidStartInventoryBeforePlannedStartDate,
        forbidWorkWithInventoryAfterPlannedEndDate = forbidWorkWithInventoryAfterPlannedEndDate,
    )
}

fun BlindInventoryRulesSettingsDto.toEntity(): BlindInventoryRulesSettingsEntity {
    return BlindInventoryRulesSettingsEntity(
        forbidStartInventoryBeforePlannedStartDate = forbidStartInventoryBeforePlannedStartDate,
        forbidWorkWithInventoryAfterPlannedEndDate = forbidWorkWithInventoryAfterPlannedEndDate,
    )
}
