/*
 * Declares Room access to counterparty rows: one row by id, a batch insert that replaces rows on
 * conflict, and getAll, which runs whatever SQL the caller supplies as a SupportSQLiteQuery.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.CounterpartyDb

@Dao
interface CounterpartyDao {
    @Query("SELECT * FROM counterparty WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): CounterpartyDb?

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<CounterpartyDb>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(organizations: List<CounterpartyDb>)
}
