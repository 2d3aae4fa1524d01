/*
 * Room entity for a BlindInventory document. It holds its state, molId, unit and location
 * references, its planned and actual dates, and the number and date of its basis document.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The creation, planned, actual, addRegistersOnDate and basis document dates are all nullable
 * strings, whereas insertDate and updateDate are Long. Any parsing or comparison of them happens
 * outside this class. Besides id, only catalogItemName is non-null.
 */
@Entity(tableName = "BlindInventory")
class BlindInventoryDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    override var catalogItemName: String,
    val code: String?,
    userInserted: String?,
    userUpdated: String?,

    val inventoryStateId: String?,
    val molId: String?,
    val structuralUnitId: String?,
    val balanceUnitId: String?,
    val creationDate: String?,
    val plannedInventoryStartDate: String?,
    val plannedInventoryEndDate: String?,
    val inventoryStartDate: String?,
    val inventoryEndDate: String?,
    val addRegistersOnDate: String?,
    val inventoryBaseId: String?,
    val inventoryBaseDocumentNumber: String?,
    val inventoryBaseDocumentDate: String?,
    val comment: String?,
    val uniqueIdentifier: String?,
    val plantId: String?,
    val locationId: String?,
    val storeId: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
