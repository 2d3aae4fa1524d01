/*
 * Holds a Room query result that pairs a routine task employee record with its employee row.
 */
package com.example.union_sync_impl.entity.routineTask

import androidx.room.Embedded
import com.example.union_sync_impl.entity.EmployeeDb

/**
 * Not an entity. Employee columns must be selected with the "employee_" prefix so they do not
 * clash with the record's columns.
 */
class FullRoutineTaskEmployeeRecordDb(
    @Embedded
    val record: RoutineTaskEmployeeRecordDb,
    @Embedded(prefix = "employee_")
    val employeeDb: EmployeeDb,
)
