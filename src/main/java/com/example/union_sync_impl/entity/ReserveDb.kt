package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb
import java.math.BigDecimal

/**
 * Remains (a reserve): a quantity of one nomenclature at a place, with its parties.
 */
@Entity(tableName = "reserves")
class ReserveDb(
    id: String,
    cancel: Boolean?,
    override var catalogItemName: String,
    val locationId: String?,
    val locationTypeId: String?,
    val molId: String?,
    val orderId: String?,
    val nomenclatureId: String?,
    val nomenclatureGroupId: String?,
    val name: String?,
    val count: BigDecimal?,
    val receptionItemCategoryId: String?,
    val receptionDocumentNumber: String?,
    val unitPrice: String?,
    val structuralId: String?,
    val traceable: Boolean,
    val invoiceNumber: String?,
    val subName: String?,
    val barcodeValue: String?,
    val labelTypeId: String?,
    val bookkeepingInvoiceId: String?,
    val bookkeepingInvoice: String?,
    val consignment: String?,
    val balanceUnitId: String?,
    val plantId: String?,
    val storeId: String?,
    val projectId: String?,
    val cost: String?,
    val serialNumber: String?,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    val rfid: String?,
    val nfc: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
