/*
 * Declares the storage operations on accounting objects' simple additional field values: inserts,
 * lookup by accountingObjectId, delete by id, and reads or counts through a caller-built query.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.AccountingObjectSimpleAdditionalFieldDb

/**
 * Values of simple additional fields on accounting objects.
 */
@Dao
interface AccountingObjectSimpleAdditionalFieldDao {
    suspend fun insertAll(checkers: List<AccountingObjectSimpleAdditionalFieldDb>)
    suspend fun insert(additionalField: AccountingObjectSimpleAdditionalFieldDb)
    suspend fun getAll(accountingObjectId: String): List<AccountingObjectSimpleAdditionalFieldDb>
    suspend fun deleteById(id: String)
    suspend fun getAll(query: SupportSQLiteQuery): List<AccountingObjectSimpleAdditionalFieldDb>
    /**
     * Expects a query whose single result is a count.
     */
    suspend fun getFilterCount(query: SupportSQLiteQuery): Long
}
