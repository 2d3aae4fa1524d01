/*
 * Declares the document store's operations: single and batch writes, lookups by id, type, status
 * and code, a viewed flag and a record count, and reads that take SQL built by the caller, for
 * example by sqlDocumentsQuery.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.DocumentDb
import com.example.union_sync_impl.entity.FullDocument
import kotlinx.coroutines.flow.Flow

/**
 * Documents and their full views with the parties they name.
 */
@Dao
interface DocumentDao {
    suspend fun insert(documentDb: DocumentDb)
    suspend fun insertAll(documents: List<DocumentDb>)
    suspend fun update(documentDb: DocumentDb)
    fun getDocumentsByType(type: String): Flow<List<FullDocument>>
    suspend fun getDocumentById(id: String): FullDocument
    suspend fun getDocumentCount(): Int
    suspend fun getDocumentsCodes(number: String, documentType: String?): List<String>
    suspend fun getIdsByStatus(): List<String>
    suspend fun clearAll()
    suspend fun clear()
    suspend fun markAsViewed(id: String, viewed: Boolean, userUpdated: String?, updateDate: Long): Int
    suspend fun updateRecordsCount(documentId: String, recordsCount: Int)
    /**
     * Takes a caller-built query, such as sqlDocumentsQuery without total, and returns a Flow of
     * full documents.
     */
    fun getAll(query: SupportSQLiteQuery): Flow<List<FullDocument>>
    fun getAllSimpled(query: SupportSQLiteQuery): List<DocumentDb>
    /**
     * Suits sqlDocumentsQuery with total set, which selects a single COUNT(*) column.
     */
    fun getCount(query: SupportSQLiteQuery): Long
}
