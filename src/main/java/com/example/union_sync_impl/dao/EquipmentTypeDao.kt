/*
 * Declares the Room DAO for equipment_types: a batch insert that replaces conflicting rows, a
 * suspending lookup of one row by id, and a blocking getAll that runs caller-built raw SQL such as
 * the output of sqlEquipmentTypeQuery.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.EquipmentTypesDb

@Dao
interface EquipmentTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(equipmentTypes: List<EquipmentTypesDb>)

    /**
     * The return type is non-null, so an unknown id throws rather than returning null.
     */
    @Query("SELECT * FROM equipment_types WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): EquipmentTypesDb

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<EquipmentTypesDb>
}
