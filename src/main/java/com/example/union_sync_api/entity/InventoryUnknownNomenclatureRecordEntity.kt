/*
 * Data record for an inventory entry whose nomenclature is unknown, carrying its counts, barcode,
 * locations and sync markers.
 */
package com.example.union_sync_api.entity

import java.math.BigDecimal

/**
 * Only id, inventoryId, locations and countToAdd lack defaults, so every construction must pass
 * them, though locations and countToAdd may still be given as null.
 */
data class InventoryUnknownNomenclatureRecordEntity(
    val id: String,
    val deleted: Boolean = false,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val countDateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val inventoryId: String,
    val locations: List<LocationSyncEntity>?,
    val nomenclatureName: String? = null,
    val nomenclatureCode: String? = null,
    val locationId: String? = null,
    val barcodeValue: String? = null,
    val count: BigDecimal? = null,
    val isSendToServer: Boolean = false,
    val countToAdd: BigDecimal?
)
