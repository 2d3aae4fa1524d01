/*
 * Declares Room access to the store table: a replacing batch insert, a raw query that maps
 * whatever SQL is supplied to store rows, and an id lookup that expects the row to exist.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.StoreDb

@Dao
interface StoreDao{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<StoreDb>)

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<StoreDb>

    @Query("SELECT * FROM store WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): StoreDb
}
