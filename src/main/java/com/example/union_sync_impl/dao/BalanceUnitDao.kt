/*
 * Declares Room access to the balance_units table: bulk upsert, lookup by id, and reads through
 * caller-built queries.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.BalanceUnitDb

@Dao
public interface BalanceUnitDao {
    /**
     * With REPLACE, inserting a unit whose key already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insertAll(balanceUnits: List<BalanceUnitDb>)

    @Query("SELECT * FROM balance_units where id = :id")
    public suspend fun getById(id: String): BalanceUnitDb

    @RawQuery
    public fun getAll(query: SupportSQLiteQuery): List<BalanceUnitDb>
}
