/*
 * Declares the Room DAO for remains numerators: inserts replace conflicting rows, update writes
 * only the fields of TerminalRemainsNumeratorActualUpdate, and two raw queries return lists and
 * counts. It is shaped like the nomenclature numerator DAO and pairs with
 * sqlTerminalRemainsNumeratorQuery.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.TerminalRemainsNumeratorActualUpdate
import com.example.union_sync_impl.entity.TerminalRemainsNumeratorDb

@Dao
interface TerminalRemainsNumeratorDao {

    /**
     * With REPLACE, a row that conflicts on a key is replaced rather than causing the insert to
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<TerminalRemainsNumeratorDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(numerator: TerminalRemainsNumeratorDb)

    /**
     * Rows are matched by the primary key of the partial update entity; a missing row leaves the
     * table unchanged.
     */
    @Update
    suspend fun update(update: TerminalRemainsNumeratorActualUpdate)

    /**
     * Looks up by remainsId, not by the row id. It returns null when nothing matches.
     */
    @Query("SELECT * FROM ${TerminalRemainsNumeratorDb.TABLE_NAME} WHERE remainsId = :id LIMIT 1")
    suspend fun getRemainNumeratorById(id: String): TerminalRemainsNumeratorDb?

    @RawQuery
    suspend fun getAllRemainsNumerators(query: SupportSQLiteQuery): List<TerminalRemainsNumeratorDb>

    /**
     * This method is not suspend, so it blocks its caller. The query must return the count in its
     * first column, as the isFilterCount form of the query builder does.
     */
    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long
}
