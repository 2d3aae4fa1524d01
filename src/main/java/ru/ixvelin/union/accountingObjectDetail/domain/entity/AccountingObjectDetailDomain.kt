/*
 * Immutable value holding one accounting object's grouped info lists, an optional comment, RFID,
 * barcode and factory-number values, and status flags; detailParamInfo uses the presentation-layer
 * DetailInfoView type.
 */
package ru.ixvelin.union.accountingObjectDetail.domain.entity

import ru.ixvelin.union.accountingObjectDetail.presentation.view.DetailInfoView
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

/**
 * Only id is required; the other fields default to empty lists, null or false.
 */
data class AccountingObjectDetailDomain(
    val id: String,
    val mainInfo: List<ObjectInfoDomain> = emptyList(),
    val detailParamInfo: List<DetailInfoView> = emptyList(),
    val comment: String? = null,
    val additionallyInfo: List<ObjectInfoDomain> = emptyList(),
    val characteristics: List<ObjectInfoDomain> = emptyList(),
    val hidedFields: List<ObjectInfoDomain> = emptyList(),
    val rfidValue: String? = null,
    val barcodeValue: String? = null,
    val factoryNumber: String? = null,
    val forWrittenOff: Boolean = false,
    val requiresRepair: Boolean = false,
    val marked: Boolean = false,
    val hasPhoto: Boolean = false,
    val equipmentTypeId: String? = null,
)
