/*
 * Models the rows of an inventory nomenclature list as a closed set of view types, so a `when`
 * over InventoryNomenclatureView can cover every key view and the item without an else branch. Key
 * views each wrap one parameter value, while InventoryNomenclatureItem holds a full counted
 * record.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import java.math.BigDecimal

import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ParamDomain

/**
 * recordId defaults to null for every key view; only InventoryNomenclatureItem overrides it with a
 * non-null value and passes that value to this constructor.
 */
sealed class InventoryNomenclatureView(open val recordId: String? = null) {

    /**
     * Only this view and InventoryNomenclatureItem carry a selection flag, which starts false.
     */
    data class ConsignmentView(
        val keyValue: ParamDomain,
        val isSelect: Boolean = false,
    ) : InventoryNomenclatureView()

    data class MolKeyView(
        val keyValue: ParamDomain,
    ) : InventoryNomenclatureView()

    /**
     * This is the only key view that wraps a LocationParamDomain; its barcodes may be null.
     */
    data class LocationKeyView(
        val keyValue: LocationParamDomain,
        val barcodes: List<String>?,
    ) : InventoryNomenclatureView()

    data class StructuralKeyView(
        val keyValue: ParamDomain,
    ) : InventoryNomenclatureView()

    data class PlantKeyView(
        val keyValue: ParamDomain,
    ) : InventoryNomenclatureView()

    data class StoreKeyView(
        val keyValue: ParamDomain,
    ) : InventoryNomenclatureView()

    data class BalanceUnitKeyView(
        val keyValue: ParamDomain,
    ) : InventoryNomenclatureView()

    data class BookkeepingInvoiceKeyView(
        val keyValue: ParamDomain,
    ) : InventoryNomenclatureView()

    /**
     * All properties are vals, so isSendToServer and isSelect, which default to false, change only
     * through copy().
     */
    data class InventoryNomenclatureItem(
        val id: String,
        val name: String,
        val expectedCount: BigDecimal?,
        val actualCount: BigDecimal?,
        val comment: String?,
        val serialNumber: String?,
        val rfid: String?,
        val barcode: String?,
        override val recordId: String,
        val updateDate: Long?,
        val insertDate: Long?,
        val userUpdated: String?,
        val userInserted: String?,
        val code: String?,
        val reserveId: String?,
        val nomenclatureCode: String?,
        val inventoryDocumentNumber: String?,
        val actualCountDateUpdate: Long?,
        val isSendToServer: Boolean = false,
        val countToAdd: BigDecimal?,
        val isSelect: Boolean = false,
    ) : InventoryNomenclatureView(recordId)

}
