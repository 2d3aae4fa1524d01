/*
 * Bundles an employee row with its structural entity, which may be null.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.structural.StructuralDb

class FullEmployeeDb(
    val employeeDb: EmployeeDb,
    val structural: StructuralDb?
)
