/*
 * Declares Room access to the employee_pin_code table: a batch insert that replaces conflicting
 * rows, and a lookup of one pin-code row by employee id.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.EmployeePinCodeDb

@Dao
interface EmployeePinCodeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<EmployeePinCodeDb>)

    @Query("SELECT * FROM employee_pin_code WHERE employeeId = :employeeId")
    suspend fun getByEmployeeId(employeeId: String): EmployeePinCodeDb?
}
