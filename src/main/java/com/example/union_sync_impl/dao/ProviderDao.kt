/*
 * Declares the providers DAO: insertAll replaces rows that clash on a unique key, and getAll runs
 * a query built by the caller, such as sqlProviderQuery.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ProviderDb

@Dao
interface ProviderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(providers: List<ProviderDb>)

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<ProviderDb>
}
