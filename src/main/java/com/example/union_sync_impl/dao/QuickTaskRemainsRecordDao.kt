/*
 * Room DAO for quick-task remains records, where reads and counts go through raw queries such as
 * those from sqlQuickTaskRemainsRecordQuery.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.QuickTaskRemainsRecordDb

@Dao
interface QuickTaskRemainsRecordDao {
    
    @Insert
    suspend fun insertAll(quickTasks: List<QuickTaskRemainsRecordDb>)
    
    @Insert
    suspend fun insert(task: QuickTaskRemainsRecordDb)
    
    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<QuickTaskRemainsRecordDb>
    
    /**
     * Expects a query that returns a single COUNT(*) column, built with isFilterCount = true.
     */
    @RawQuery
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long
    
}
