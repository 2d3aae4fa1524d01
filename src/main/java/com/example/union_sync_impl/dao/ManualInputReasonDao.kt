/*
 * Declares Room access for manual input reasons: a bulk insert that replaces conflicting rows, and
 * a suspend read that runs a caller-built query such as sqlManualInputReasonQuery.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ManualInputReasonDb

@Dao
interface ManualInputReasonDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertAll(objects: List<ManualInputReasonDb>)

  @RawQuery
  suspend fun getAll(query: SupportSQLiteQuery): List<ManualInputReasonDb>
}
