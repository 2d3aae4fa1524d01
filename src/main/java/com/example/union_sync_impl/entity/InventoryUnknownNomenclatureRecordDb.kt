/*
 * Defines a Room table of nomenclature records found during an inventory, each tied to its
 * inventory by a required inventory id. Dates are stored as Long values and quantities as
 * BigDecimal, which Room can only store through a registered type converter. Several properties
 * map to column names that differ from the property names, so raw SQL must use the column names.
 */
package com.example.union_sync_impl.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * Apart from id, inventoryId is the only constructor argument without a default. Note that count
 * is stored in the quantity column and nomenclatureName in the name column.
 */
@Entity
class InventoryUnknownNomenclatureRecordDb(
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "cancel")
    val cancel: Boolean = false,

    @ColumnInfo(name = "date")
    val dateInsert: Long? = null,

    @ColumnInfo(name = "updatedate")
    val dateUpdate: Long? = null,

    @ColumnInfo(name = "updatecountdate")
    val countDateUpdate: Long? = null,

    @ColumnInfo(name = "catalogitemname")
    val catalogItemName: String? = null,

    @ColumnInfo(name = "code")
    val code: String? = null,

    @ColumnInfo(name = "user_inserted")
    val userInserted: String? = null,

    @ColumnInfo(name = "user_updated")
    val userUpdated: String? = null,

    @ColumnInfo(name = "inventory_id")
    val inventoryId: String,

    @ColumnInfo(name = "name")
    val nomenclatureName: String? = null,

    @ColumnInfo(name = "nomenclature_code")
    val nomenclatureCode: String? = null,

    @ColumnInfo(name = "location")
    val locationId: String? = null,

    @ColumnInfo(name = "barcode_value")
    val barcodeValue: String? = null,

    @ColumnInfo(name = "quantity")
    val count: BigDecimal? = null,

    @ColumnInfo(name = "count_to_add")
    val countToAdd: BigDecimal? = null,
)
