/*
 * Declares the data-access contract for action records: single and bulk inserts, clearing by
 * document ids, and caller-built queries returning rows or counts.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SupportSQLiteQuery

import com.example.union_sync_impl.entity.ActionRecordDb

interface ActionRecordDao {
    suspend fun insertRecord(actionRecord: ActionRecordDb)

    fun clearByDocumentIds(documentIds: List<String>)
    suspend fun insertAll(actionRecords: List<ActionRecordDb>)
    fun getAll(query: SupportSQLiteQuery): List<ActionRecordDb>

    fun getCount(query: SupportSQLiteQuery): Long

}
