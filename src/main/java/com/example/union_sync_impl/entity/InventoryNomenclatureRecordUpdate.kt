/*
 * Holds one update to an inventory nomenclature record: three required string keys, then optional
 * counts, price text, audit fields and cancel flag.
 */
package com.example.union_sync_impl.entity

data class InventoryNomenclatureRecordUpdate(
    val id: String,
    val inventoryId: String,
    val nomenclatureId: String,
    val updateDate: Long?,
    val userUpdated: String?,
    val expectedCount: Long?,//Оприходованные
    val actualCount: Long?,//Фактически
    val consignment: String?,
    val bookkeepingInvoice: String?,
    val price: String?,//Цена ед.
    val cancel: Boolean?,
)
