/*
 * Room DAO for the accountingObjectControlIndicator table. It mixes fixed-SQL lookups by
 * accounting object, indicator type and id with @RawQuery methods that run queries built
 * elsewhere. The paged lookup and its count use the same WHERE clause, so a caller can take the
 * total from the count and then fetch pages with limit and offset. Both insert methods use
 * REPLACE, so writing an existing record again overwrites it instead of failing.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorDb

@Dao
interface AccountingObjectControlIndicatorDao {

    /**
     * Room maps the raw query's columns onto AccountingObjectControlIndicatorDb, so the query
     * should select that table's columns, for example with SELECT *.
     */
    @RawQuery
    suspend fun getAll(query: SupportSQLiteQuery): List<AccountingObjectControlIndicatorDb>

    @Query("SELECT * FROM accountingObjectControlIndicator WHERE accountingObjectId = :accountingObjectId")
    suspend fun getByAccountingObjectId(accountingObjectId: String): List<AccountingObjectControlIndicatorDb>

    @Query(
        "SELECT * FROM accountingObjectControlIndicator WHERE accountingObjectId = :accountingObjectId " +
            "AND controlIndicatorType = :controlIndicatorType " +
            "ORDER BY updateDate DESC " +
            "LIMIT :limit OFFSET :offset"
    )
    /**
     * Newest rows come first by updateDate. For example, limit 10 with offset 20 returns the third
     * page of ten.
     */
    suspend fun getByAccountingObjectIdAndType(
        accountingObjectId: String,
        controlIndicatorType: String,
        limit: Long,
        offset: Long
    ): List<AccountingObjectControlIndicatorDb>

    @Query(
        "SELECT COUNT(*) FROM accountingObjectControlIndicator WHERE accountingObjectId = :accountingObjectId " +
            "AND controlIndicatorType = :controlIndicatorType"
    )
    /**
     * This returns 0, not null, when no indicator matches the object and type.
     */
    suspend fun getCountByAccountingObjectIdAndType(
        accountingObjectId: String,
        controlIndicatorType: String
    ): Long

    /**
     * Null means no row has this id.
     */
    @Query("SELECT * FROM accountingObjectControlIndicator WHERE id = :id")
    suspend fun getById(id: String): AccountingObjectControlIndicatorDb?

    @RawQuery
    suspend fun getCount(query: SupportSQLiteQuery): Long

    /**
     * On a conflict, SQLite's REPLACE deletes the existing row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(controlIndicator: AccountingObjectControlIndicatorDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(controlIndicators: List<AccountingObjectControlIndicatorDb>)
}
