/*
 * Links an employee to an inventory by IDs; the full employee record may be null.
 */
package com.example.union_sync_api.entity

class InventoryCheckerSyncEntity(
    val inventoryId: String,
    val employeeId: String,
    val employee: EmployeeSyncEntity?
)
