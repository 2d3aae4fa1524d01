/*
 * Declares Room access to reserves. It has a bulk insert that replaces on id conflict and three
 * raw reads: full rows with their related records, plain rows, and a count. Only getAll suspends;
 * the other two block the calling thread.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.FullReserve
import com.example.union_sync_impl.entity.ReserveDb

/**
 * Remains (reserves), read through queries that sqlReserveQuery builds.
 */
@Dao
interface ReserveDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(reserves: List<ReserveDb>)

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<FullReserve>

    @RawQuery
    fun getAllSimpled(query: SupportSQLiteQuery): List<ReserveDb>

    @RawQuery
    fun getFilterCount(query: SupportSQLiteQuery): Long
}
