/*
 * Pairs an inventory checker with its employee, and neither may be null.
 */
package com.example.union_sync_impl.entity

class FullInventoryCheckerDb(
    val employee: EmployeeDb,
    val checker: InventoryCheckerDb
)
