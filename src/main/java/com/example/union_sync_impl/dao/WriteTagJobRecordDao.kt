/*
 * Room DAO for write_tag_job_record rows, which point to their job through writeTagJobId. It
 * covers counts, raw-query listing, insert with replace, update, fetch by id and pruning records
 * of jobs that are no longer listed.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.WriteTagJobRecordDb

@Dao
interface WriteTagJobRecordDao {
    @Query("SELECT count(*) FROM write_tag_job_record")
    suspend fun getCount(): Long

    /**
     * Counts only the records of the one job whose id is given.
     */
    @Query("SELECT count(*) FROM write_tag_job_record WHERE writeTagJobId = :id")
    suspend fun getCountById(id: String): Long

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<WriteTagJobRecordDb>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<WriteTagJobRecordDb>)

    @Update
    suspend fun update(writeTagJobRecordDb: WriteTagJobRecordDb)

    /**
     * Keeps records of the listed jobs and deletes every other record, so the list names the jobs
     * to keep, not the ones to remove.
     */
    @Query("DELETE FROM write_tag_job_record WHERE writeTagJobId NOT IN (:writeTagJobIds)")
    fun clearByWriteTagJobIds(writeTagJobIds: List<String>)

    @Query("SELECT * FROM write_tag_job_record WHERE id = :id")
    suspend fun getById(id: String): WriteTagJobRecordDb
}
