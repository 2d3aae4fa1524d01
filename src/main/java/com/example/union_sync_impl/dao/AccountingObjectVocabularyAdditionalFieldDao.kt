/*
 * Declares suspending reads, inserts, counts and a delete by id for accounting-object
 * additional-field rows.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.AccountingObjectVocabularyAdditionalFieldDb

interface AccountingObjectVocabularyAdditionalFieldDao {
    suspend fun getAll(accountingObjectId: String): List<AccountingObjectVocabularyAdditionalFieldDb>

    /**
     * Takes caller-built SQL as a SimpleSQLiteQuery, while getFilterCount accepts the wider
     * SupportSQLiteQuery type.
     */
    suspend fun getAll(query: SimpleSQLiteQuery): List<AccountingObjectVocabularyAdditionalFieldDb>

    suspend fun insertAll(checkers: List<AccountingObjectVocabularyAdditionalFieldDb>)

    suspend fun getFilterCount(query: SupportSQLiteQuery): Long

    suspend fun insert(additionalField: AccountingObjectVocabularyAdditionalFieldDb)

    suspend fun deleteById(id: String)
}
