package ru.ixvelin.union.reserves.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import java.math.BigDecimal

/**
 * A reserve (remains of a nomenclature) as lists and cards show it: the lines its card settings
 * select, and the fields a label print fills.
 */
@Parcelize
data class ReservesDomain(
    val id: String,
    val name: String?,
    val count: BigDecimal,
    val barcode: String? = null,
    val nomenclatureId: String? = null,
    val labelTypeId: String? = null,
    val objectInfo: List<ObjectInfoDomain> = emptyList(),
    val inventoryItemParty: String? = null,
    val unitPrice: String? = null,
    val bookkeepingInvoice: String? = null,
    val bookkeepingInvoiceId: String? = null,
    val nomenclatureName: String = "",
    val labelTypeName: String = "",
    val nomenclatureCode: String? = null,
    val serialNumber: String? = null,
    val rfid: String? = null,
    val nfc: String? = null,
    val printTemplateFields: Map<String, String> = emptyMap(),
    // The card's info sheet: who created and updated the reserve, and when.
    val reserveDetailInfo: List<ObjectInfoDomain> = emptyList()
) : Parcelable
