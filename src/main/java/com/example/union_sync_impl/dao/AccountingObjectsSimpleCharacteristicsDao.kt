/*
 * Declares the suspending storage contract for an accounting object's simple characteristics:
 * writing rows singly or in bulk, reading them by owning object or through a caller-built SQLite
 * query, deleting by id, and counting with a query.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.AccountingObjectSimpleCharacteristicsDb

interface AccountingObjectsSimpleCharacteristicsDao {
    suspend fun insertAll(checkers: List<AccountingObjectSimpleCharacteristicsDb>)

    suspend fun insert(characteristic: AccountingObjectSimpleCharacteristicsDb)

    suspend fun getAll(accountingObjectId: String): List<AccountingObjectSimpleCharacteristicsDb>

    suspend fun deleteById(id: String)

    suspend fun getAll(query: SimpleSQLiteQuery): List<AccountingObjectSimpleCharacteristicsDb>

    suspend fun getFilterCount(query: SupportSQLiteQuery): Long
}
