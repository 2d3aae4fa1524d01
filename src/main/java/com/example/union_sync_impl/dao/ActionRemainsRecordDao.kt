/*
 * Declares Room access to action remains records: upserting inserts, reads through caller-built
 * queries, and a partial update driven by DocumentReserveCount objects.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.ActionRemainsRecordDb
import com.example.union_sync_impl.entity.DocumentReserveCount

@Dao
public interface ActionRemainsRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insertAll(actionRecords: List<ActionRemainsRecordDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insertRecord(actionRecord: ActionRemainsRecordDb)

    @RawQuery
    public fun getAll(query: SupportSQLiteQuery): List<ActionRemainsRecordDb>

    @RawQuery
    public fun getCount(query: SupportSQLiteQuery): Long

    /**
     * With entity set, Room matches each DocumentReserveCount to a row by primary key and updates
     * only the columns that class declares.
     */
    @Update(entity = ActionRemainsRecordDb::class)
    public suspend fun update(listCounts: List<DocumentReserveCount>)
}
