/*
 * Maps inventory rule settings from the server DTO to a stored row and to the entity used by
 * callers. The entity carries only the four rule flags and is built from positional arguments.
 * Because of that, both toEntity functions must pass the flags in the order of the entity's
 * constructor. Unlike the other mappers in this package, these functions are public.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.example.union_sync_impl.entity.InventoryRulesSettingsDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.InventoryRulesSettingsDto

/**
 * deleted becomes cancel and server dates become millis. The four rule flags copy by name.
 */
fun InventoryRulesSettingsDto.toDb() = InventoryRulesSettingsDb(
    id = this.id,
    cancel = this.deleted,
    dateInsert = getMillisDateFromServerFormat(this.dateInsert),
    dateUpdate = getMillisDateFromServerFormat(this.dateUpdate),
    catalogItemName = catalogItemName,
    code = this.code,
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    forbidStartInventoryBeforePlannedStartDate = forbidStartInventoryBeforePlannedStartDate,
    forbidWorkWithInventoryAfterPlannedEndDate = forbidWorkWithInventoryAfterPlannedEndDate,
    notDisplayPlannedRemainsQuantityInMobileClient = notDisplayPlannedRemainsQuantityInMobileClient,
    displayUnmarkedAccountingObjectsFlag = displayUnmarkedAccountingObjectsFlag,
)

/**
 * Ids, dates and users are dropped. The arguments are positional, so reordering them could
 * silently swap flags that share a type.
 */
fun InventoryRulesSettingsDto.toEntity() = InventoryRulesSettingsEntity(
    this.forbidStartInventoryBeforePlannedStartDate,
    this.forbidWorkWithInventoryAfterPlannedEndDate,
    this.notDisplayPlannedRemainsQuantityInMobileClient,
    this.displayUnmarkedAccountingObjectsFlag,
)

/**
 * Uses the same argument order as the DTO version, so stored and freshly downloaded settings give
 * entities with the same shape.
 */
fun InventoryRulesSettingsDb.toEntity() = InventoryRulesSettingsEntity(
    this.forbidStartInventoryBeforePlannedStartDate,
    this.forbidWorkWithInventoryAfterPlannedEndDate,
    this.notDisplayPlannedRemainsQuantityInMobileClient,
    this.displayUnmarkedAccountingObjectsFlag,
)
