/*
 * Declares the Room access contract for malfunction rows: inserts that replace conflicting rows, a
 * lookup by id, and list and count reads that run whatever SupportSQLiteQuery the caller builds,
 * such as one from sqlMalfunctionQuery.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.MalfunctionDb

@Dao
interface MalfunctionDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertAll(malfunctions: List<MalfunctionDb>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(malfunction: MalfunctionDb)

  /**
   * Not suspend, so a call blocks its caller until all rows are read.
   */
  @RawQuery
  fun getAll(query: SupportSQLiteQuery): List<MalfunctionDb>

  @Query("SELECT * FROM malfunction WHERE id = :id LIMIT 1")
  suspend fun getById(id: String): MalfunctionDb

  @RawQuery
  suspend fun getFilterCount(query: SupportSQLiteQuery): Long
}
