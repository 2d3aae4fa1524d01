/*
 * Declares the Room access for blind inventory rows. Inserts replace rows that conflict, and both
 * reads take caller-supplied SQL that Room does not verify.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.SkipQueryVerification
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.BlindInventoryDb

@Dao
interface BlindInventoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(objects: List<BlindInventoryDb>?)

    @SkipQueryVerification
    @RawQuery
    suspend fun getAll(
        query: SupportSQLiteQuery,
    ): List<BlindInventoryDb>?

    @SkipQueryVerification
    @RawQuery
    suspend fun getFilterCount(query : SupportSQLiteQuery): Long?
}
