/*
 * Declares Room access to reception item categories: a bulk insert that replaces rows on conflict,
 * and reads through a query the caller builds.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ReceptionItemCategoryDb

@Dao
interface ReceptionItemCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(receptionCategoryItems: List<ReceptionItemCategoryDb>)

    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<ReceptionItemCategoryDb>
}
