/*
 * Room DAO for the accountingObjectControlIndicatorHistory table. Fixed queries fetch history by
 * control indicator id, with an optional match on change type. Raw queries fetch rows or a count
 * using filters built by callers, and both insert methods overwrite rows on conflict.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorHistoryDb

@Dao
interface AccountingObjectControlIndicatorHistoryDao {

    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<AccountingObjectControlIndicatorHistoryDb>

    /**
     * Both conditions must match, and no ORDER BY is given, so callers should not rely on the
     * order of the rows.
     */
    @Query(
        "SELECT * FROM accountingObjectControlIndicatorHistory " +
            "WHERE controlIndicatorId = :controlIndicatorId " +
            "AND changeTypeId = :changeTypeId"
    )
    suspend fun getByControlIndicatorIdAndChangeType(
        controlIndicatorId: String,
        changeTypeId: String
    ): List<AccountingObjectControlIndicatorHistoryDb>

    @Query("SELECT * FROM accountingObjectControlIndicatorHistory WHERE controlIndicatorId = :controlIndicatorId")
    suspend fun getByControlIndicatorId(controlIndicatorId: String): List<AccountingObjectControlIndicatorHistoryDb>

    /**
     * The raw query must return a single numeric column, such as count(*), for Room to read it as
     * a Long.
     */
    @RawQuery
    suspend fun getCount(query: SupportSQLiteQuery): Long

    /**
     * REPLACE lets repeated syncs of the same history row overwrite it rather than throw.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: AccountingObjectControlIndicatorHistoryDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(history: List<AccountingObjectControlIndicatorHistoryDb>)
}
