package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One inventory document as the offline mode stores it, in the `inventories` table that the
 * migrations alter.
 */
@Entity(tableName = "inventories")
data class InventoryDb(
    @PrimaryKey
    val id: String,
    val structuralId: String?,
    val employeeId: String?,
    val bookkeepingInvoiceId: String?,
    val inventoryStatus: String,
    val creationDate: Long?,
    val insertDate: Long?,
    val updateDate: Long?,
    val code: String?,
    val name: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val inventoryBaseId: String?,
    val comment: String?,
    val inventoryStartDate: Long?,
    val inventoryEndDate: Long?,
    val balanceUnitId: String?,
    val inventoryTypeId: String?,
    val isFixedAsset: Boolean,
    val isMarkedTMC: Boolean,
    val isNotWriteOff: Boolean,
    val isWriteOff: Boolean,
    val viewed: Boolean,
    val plannedStartDate: Long?,
    val plannedEndDate: Long?,
    val plantId: String?,
    val storeId: String?
)
