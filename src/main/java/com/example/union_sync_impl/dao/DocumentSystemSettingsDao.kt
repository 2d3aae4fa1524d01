/*
 * Stores settings rows in bulk and reads back the one for a document type.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import com.example.union_sync_impl.entity.DocumentSystemSettingsDb

/**
 * The system settings for documents.
 */
@Dao
interface DocumentSystemSettingsDao {
    suspend fun insertAll(inventorySystemSettings: List<DocumentSystemSettingsDb>)
    /**
     * Null when no row has that document type.
     */
    suspend fun getByDocumentType(documentType: String): DocumentSystemSettingsDb?
}
