/*
 * Maps inventory-checker links, each pairing an inventory id with an employee id. Only the two ids
 * reach the database. Employee details are added only when reading, from either the joined row or
 * the DTO's extended employee.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.InventoryCheckerSyncEntity
import com.example.union_sync_impl.entity.FullInventoryCheckerDb
import com.example.union_sync_impl.entity.InventoryCheckerDb
import org.openapitools.client.models.InventoryCheckerDtoV2

internal fun InventoryCheckerDtoV2.toInventoryCheckerDb() = InventoryCheckerDb(
    inventoryId = inventoryId,
    employeeId = employeeId
)

/**
 * The employee comes from the joined record and is converted by its own toSyncEntity.
 */
internal fun FullInventoryCheckerDb.toSyncEntity() = InventoryCheckerSyncEntity(
    inventoryId = checker.inventoryId,
    employeeId = checker.employeeId,
    employee = employee.toSyncEntity()
)

/**
 * The employee is null when the server omits extendedEmployee.
 */
internal fun InventoryCheckerDtoV2.toSyncEntity() = InventoryCheckerSyncEntity(
    inventoryId = inventoryId,
    employeeId = employeeId,
    employee = extendedEmployee?.toSyncEntity()
)
