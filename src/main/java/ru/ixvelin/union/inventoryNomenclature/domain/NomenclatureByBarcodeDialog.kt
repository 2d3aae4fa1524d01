/*
 * Bundles the values one dialog needs into a single immutable value; only message and dialogType
 * must be given.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import ru.ixvelin.union.alertType.AlertType
import java.math.BigDecimal

/**
 * As a data class, instances with equal fields compare equal, and copy can change single fields.
 */
data class NomenclatureByBarcodeDialog(
    val message: Int,
    val dialogType: AlertType,
    val index: Int? = null,
    val item: InventoryNomenclatureView.InventoryNomenclatureItem? = null,
    val locations: List<InventoryNomenclatureView.LocationKeyView> = emptyList(),
    val code: String? = null,
    val unknownObject: InventoryUnknownNomenclatureRecordEntity? = null,
    val count: BigDecimal? = null,
    val fullCount: BigDecimal? = null,
)
