/*
 * Room access to the `structural_path` table. Two bulk inserts, from an array or a list, replace
 * rows that conflict on a key, and a suspending read returns every row.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.structural.StructuralPathDb

@Dao
interface StructuralPathDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(structuralPathDbs: Array<StructuralPathDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(structuralPathDbs: List<StructuralPathDb>)

    @Query("SELECT * FROM structural_path")
    suspend fun getAll(): List<StructuralPathDb>
}
