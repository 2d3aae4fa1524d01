/*
 * Room row for one document, with its parties and places kept as plain id columns that
 * FullDocument pairs with the rows they name. Unlike the synced catalog rows, it declares its own
 * primary key and audit columns instead of extending SyncItemDb.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A document (an action) with its parties and places; records hold its accounting objects and remains.
 */
@Entity(tableName = "documents")
class DocumentDb(
    @PrimaryKey val id: String,
    val cancel: Boolean?,
    val molId: String?,
    val creationDate: Long?,
    val updateDate: Long?,
    val completionDate: Long?,
    val plannedReturnDate: Long?,
    val exploitingId: String?,
    val documentType: String,
    val documentStatus: String,
    val documentStatusId: String,
    val locationFromId: String?,
    val locationToId: String?,
    val actionBaseId: String?,
    val code: String?,
    val structuralFromId: String?,
    val structuralToId: String?,
    val molReceivingId: String?,
    val balanceUnitFromId: String?,
    val balanceUnitToId: String?,
    val plantFromId: String?,
    val plantToId: String?,
    val storeFromId: String?,
    val storeToId: String?,
    val projectId: String?,
    val operationMode: String?,
    val returnSideId: String?,
    val counterpartyId: String?,
    val viewed: Boolean?,
    val recordsCount: Int?,
    val userInserted: String?,
    val userUpdated: String?,
) {
    /**
     * Declared outside the constructor, so every new instance starts with null here and the value
     * has to be assigned afterwards; Room still stores it as a column.
     */
    var insertDate: Long? = null
}
