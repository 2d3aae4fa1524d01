/*
 * Declares Room access to the union_file table. It offers inserts that replace on conflict, a
 * delete of the whole table, and reads whose SQL the caller supplies, such as the query that
 * sqlUnionFile builds.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.UnionFileDb

@Dao
interface UnionFileDao {
    /**
     * When a new row conflicts with a stored one, the stored row is replaced rather than the
     * insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(imageInfo: UnionFileDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<UnionFileDb>)

    @Query("DELETE FROM union_file")
    suspend fun deleteTable()

    @RawQuery
    suspend fun getByEntityId(query: SupportSQLiteQuery): List<UnionFileDb>

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<UnionFileDb>

    /**
     * This call does not suspend, so it blocks the calling thread; it reads the first column of
     * the first row and returns 0 when no row comes back.
     */
    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long
}
