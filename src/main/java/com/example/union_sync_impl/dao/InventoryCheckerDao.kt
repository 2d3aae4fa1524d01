/*
 * Declares the Room operations on inventory checkers: a bulk insert that replaces conflicting
 * rows, a read that joins each checker of one inventory to its employee, and a delete of every
 * checker belonging to the given inventories.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.example.union_sync_impl.entity.FullInventoryCheckerDb
import com.example.union_sync_impl.entity.InventoryCheckerDb

/**
 * Данные об инвентаризаторах
 */
@Dao
interface InventoryCheckerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(checkers: List<InventoryCheckerDb>)

    /**
     * The employee columns get an employee_ prefix so they stay distinct from inventory_checker's
     * own id and other columns. Rows whose cancel is NULL are also left out, since NULL != 1 is
     * not true in SQL.
     */
    @Query(
        """SELECT inventory_checker.*,
checker.id AS employee_id, 
checker.catalogItemName AS employee_catalogItemName, 
checker.firstname AS employee_firstname, 
checker.lastname AS employee_lastname, 
checker.patronymic AS employee_patronymic, 
checker.number AS employee_number, 
checker.nfc AS employee_nfc 
FROM inventory_checker 
LEFT JOIN employees checker 
ON inventory_checker.employeeId = checker.id 
WHERE inventoryId = :inventoryId AND cancel != 1"""
    )
    fun getAll(inventoryId: String): List<FullInventoryCheckerDb>

    @Query("DELETE FROM inventory_checker WHERE inventoryId IN (:ids)")
    suspend fun deleteByInventoryIds(ids: List<String>)
}
