/*
 * Saves employees' work places and reads back one employee's work places that are not cancelled.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.EmployeeWorkPlaceDb

@Dao
interface EmployeeWorkPlaceDao {
    /**
     * A row with an existing key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(workPlaces: List<EmployeeWorkPlaceDb>)

    /**
     * cancel IS NOT 1 also keeps rows whose cancel is NULL.
     */
    @Query("SELECT * FROM employee_work_places WHERE employeeId = :employeeId AND cancel IS NOT 1")
    suspend fun getAllByEmployeeId(employeeId: String): List<EmployeeWorkPlaceDb>
}
