/*
 * Room entity for BlindInventoryRecord, one accounting object within a blind inventory, with its
 * status, comment, manual-input flag and reason, and readingDate. accountingObjectId and
 * blindInventoryId are indexed, so queries by object or by inventory can use an index. copy
 * rebuilds the record with chosen fields replaced.
 */
package com.example.union_sync_impl.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * Unlike most sibling entities, cancel has no default here, so every caller must pass it, even if
 * as null. readingDate is a Long, like the insert and update dates.
 */
@Entity(tableName = "BlindInventoryRecord")
class BlindInventoryRecordDb(
    id: String,
    cancel: Boolean?,
    insertDate: Long?,
    updateDate: Long?,
    override var catalogItemName: String,
    val code: String?,
    userInserted: String?,
    userUpdated: String?,

    @ColumnInfo(index = true) val accountingObjectId: String?,
    val inventoryRecordStatusId: String?,
    val comment: String?,
    @ColumnInfo(index = true) val blindInventoryId: String?,
    val manualInputReasonId : String?,
    val manualInput : Boolean?,
    val readingDate : Long?,

) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted) {

    /**
     * For cancel the default is this.cancel ?: false, so copy() on a record stored with cancel
     * null returns one with cancel false. An explicit copy(cancel = null) still keeps null. All
     * other arguments default to the current values and go to the constructor in its order.
     */
    fun copy(
        id: String = this.id,
        cancel: Boolean? = this.cancel ?: false,
        insertDate: Long? = this.insertDate,
        updateDate: Long? = this.updateDate,
        catalogItemName: String = this.catalogItemName,
        code: String? = this.code,
        userInserted: String? = this.userInserted,
        userUpdated: String? = this.userUpdated,
        accountingObjectId: String? = this.accountingObjectId,
        inventoryRecordStatusId: String? = this.inventoryRecordStatusId,
        comment: String? = this.comment,
        blindInventoryId: String? = this.blindInventoryId,
        manualInputReasonId: String? = this.manualInputReasonId,
        manualInput: Boolean? = this.manualInput,
        readingDate: Long? = this.readingDate
    ): BlindInventoryRecordDb = BlindInventoryRecordDb(
        id,
        cancel,
        insertDate,
        updateDate,
        catalogItemName,
        code,
        userInserted,
        userUpdated,
        accountingObjectId,
        inventoryRecordStatusId,
        comment,
        blindInventoryId,
        manualInputReasonId,
        manualInput,
        readingDate
    )
}
