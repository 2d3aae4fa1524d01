/*
 * Declares Room access to the bookkeepingInvoice table: a raw-query list read, a lookup by id, and
 * a replace-on-conflict batch insert.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.BookkeepingInvoiceDb

@Dao
interface BookkeepingInvoiceDao {

    /**
     * Not suspend, so it blocks the calling thread. The SQL must select the columns that
     * BookkeepingInvoiceDb needs.
     */
    @RawQuery
    fun getAll(query: SupportSQLiteQuery): List<BookkeepingInvoiceDb>

    /**
     * Throws when no invoice has this id.
     */
    @Query("SELECT * from bookkeepingInvoice where id = :id LIMIT 1")
    suspend fun getById(id: String): BookkeepingInvoiceDb

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<BookkeepingInvoiceDb>)

}
