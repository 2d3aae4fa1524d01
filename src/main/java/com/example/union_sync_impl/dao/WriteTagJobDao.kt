/*
 * Room DAO for write_tag_job rows. Fixed queries count jobs, fetch one by id, list finished job
 * ids, insert, update and clear. The two @RawQuery methods run SQL built by the query functions in
 * WriteTagJobQuery, so each one's SQL must select what its return type expects.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.WriteTagJobDb

@Dao
interface WriteTagJobDao {
    /**
     * A NULL cancel makes `cancel != 1` NULL, not true, so such rows are left out of this count.
     */
    @Query("SELECT count(*) FROM write_tag_job WHERE cancel != 1")
    suspend fun getCount(): Long

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<WriteTagJobDb>

    /**
     * Expects a single-column count query, such as the one from sqlWriteTagJobFilterQuery.
     */
    @RawQuery
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long

    @Query("SELECT * FROM write_tag_job WHERE id = :id")
    suspend fun getById(id: String): WriteTagJobDb

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<WriteTagJobDb>)

    @Update
    suspend fun update(writeTagJobDb: WriteTagJobDb)

    @Query("SELECT id FROM write_tag_job " +
            "WHERE status = 'Success' " +
            "OR status = 'NonSuccess'")
    /**
     * Returns the ids of jobs whose status is either 'Success' or 'NonSuccess'; all other statuses
     * are skipped.
     */
    suspend fun getIdsByStatus(): List<String>

    @Query("DELETE FROM write_tag_job")
    suspend fun clear()

    @Transaction
    suspend fun clearAll() {
        clear()
    }
}
