/*
 * Room table holding at most one nullable pin code per employee.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class EmployeePinCodeDb(
    @PrimaryKey
    val employeeId: String,
    val pinCode: String?,
)
