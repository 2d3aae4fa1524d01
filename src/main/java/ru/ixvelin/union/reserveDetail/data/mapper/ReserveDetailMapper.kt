/*
 * Converts a reserve detail sync entity into the ReservesDomain that the detail screen shows, and
 * converts a domain reserve back into a LabelType record. The forward mapping builds titled info
 * rows in a fixed display order. Ten general rows come first, then optional RFID and NFC rows,
 * then rows for related references, each carrying that reference's cancel flag. Audit data (who
 * created and updated the reserve, and when) goes into a separate list, apart from the info rows.
 */
package ru.ixvelin.union.reserveDetail.data.mapper

import com.example.union_sync_api.entity.LabelType
import com.example.union_sync_api.entity.ReserveDetailSyncEntity

import java.math.BigDecimal

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoBehavior
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

/**
 * Builds the reserve detail view; the label type row is shown only with canReadLabelType, and the
 * card's state decides whether it is editable.
 */
internal fun ReserveDetailSyncEntity.map(
	canReadLabelType: Boolean,
	canUpdateLabelType: Boolean,
): ReservesDomain {
	// A row whose value is null shows its valueRes text instead, except the name row, which has no
	// fallback text. The count is stripped of trailing zeros and printed without an exponent, so
	// 5.000 shows as 5 and 1E+2 shows as 100.
	val infoGeneral = mutableListOf(
		ObjectInfoDomain(
			title = R.string.common_name,
			value = reserveSyncEntity.name,
		),
		ObjectInfoDomain(
			title = R.string.common_sub_name,
			value = reserveSyncEntity.subName,
			valueRes = R.string.value_not_defined
		),
		ObjectInfoDomain(
			title = R.string.reserves_detail_reception_item_category,
			value = receptionItemCategorySyncEntity?.name,
			valueRes = R.string.value_not_defined
		),
		ObjectInfoDomain(
			title = R.string.accounting_objects_factory_num,
			value = reserveSyncEntity.serialNumber,
			valueRes = R.string.value_not_defined
		),
		ObjectInfoDomain(
			title = R.string.reserves_consignment,
			value = reserveSyncEntity.consignment,
			valueRes = R.string.value_not_defined
		),
		ObjectInfoDomain(
			title = R.string.reserves_detail_count,
			value = reserveSyncEntity.count?.stripTrailingZeros()?.toPlainString(),
			valueRes = R.string.value_not_defined
		),
		ObjectInfoDomain(
			title = R.string.inventory_nomenclature_price,
			value = reserveSyncEntity.unitPrice,
			valueRes = R.string.value_not_defined
		),
		ObjectInfoDomain(
			title = R.string.cost,
			value = reserveSyncEntity.cost,
			valueRes = R.string.value_not_defined
		),
		ObjectInfoDomain(
			title = R.string.reserves_bookkeepingInvoice,
			value = bookkeepingInvoiceSyncEntity?.title,
			valueRes = R.string.value_not_defined,
			cancel = bookkeepingInvoiceSyncEntity?.cancel
		),
		ObjectInfoDomain(
			title = R.string.reading_mode_barcode,
			value = reserveSyncEntity.barcodeValue,
			valueRes = R.string.value_not_defined
		),
	)
	// The RFID row is added only when the tag is non-null and non-empty. Unlike the rows above, it
	// has no fallback text, so a missing tag produces no row at all rather than a placeholder.
	reserveSyncEntity.rfid?.also { rfid ->
		if (rfid.isNotEmpty()) {
			infoGeneral.add(
				ObjectInfoDomain(
					title = R.string.accounting_object_rfid,
					value = rfid
				)
			)
		}
	}
	// NFC follows the same rule and comes after RFID, so when both tags are present they always
	// appear in this order.
	reserveSyncEntity.nfc?.also { nfc ->
		if (nfc.isNotEmpty()) {
			infoGeneral.add(
				ObjectInfoDomain(
					title = R.string.common_nfc,
					value = nfc
				)
			)
		}
	}
	// listOfNotNull can drop only the label type row, which takeIf turns into null when
	// canReadLabelType is false; every other row here is always added. The structural row joins
	// all names with commas, so A and B give "A, B". It is marked cancelled if any one of them is
	// cancelled. A null list gives a null value and a null cancel flag.
	infoGeneral.addAll(
		listOfNotNull(
			ObjectInfoDomain(
				title = R.string.balance_unit,
				value = balanceUnit?.name,
				valueRes = R.string.value_not_defined,
				cancel = balanceUnit?.cancel
			),
			ObjectInfoDomain(
				title = R.string.plant_title,
				value = plant?.name,
				valueRes = R.string.value_not_defined,
				cancel = plant?.cancel
			),
			ObjectInfoDomain(
				title = R.string.manual_structural,
				value = structuralSyncEntities?.joinToString(", ") { it.name },
				valueRes = R.string.value_not_defined,
				cancel = structuralSyncEntities?.map { it.cancel }?.contains(true)
			),
			ObjectInfoDomain(
				title = R.string.store_title,
				value = store?.name,
				valueRes = R.string.value_not_defined,
				cancel = store?.cancel
			),
			ObjectInfoDomain(
				title = R.string.project_title,
				value = project?.name,
				valueRes = R.string.value_not_defined,
				cancel = project?.cancel
			),
			ObjectInfoDomain(
				title = R.string.reserves_detail_nomenclature,
				value = nomenclatureSyncEntity?.name,
				valueRes = R.string.value_not_defined,
				cancel = nomenclatureSyncEntity?.cancel
			),
			ObjectInfoDomain(
				title = R.string.detail_nomenclature_code,
				value = nomenclatureSyncEntity?.code,
				valueRes = R.string.value_not_defined,
				cancel = nomenclatureSyncEntity?.cancel
			),
			ObjectInfoDomain(
				title = R.string.reserve_nomenclature_group,
				value = nomenclatureGroupSyncEntity?.name,
				valueRes = R.string.value_not_defined
			),
			ObjectInfoDomain(
				title = R.string.accounting_objects_label_type,
				value = labelType?.name,
				valueRes = R.string.value_not_defined,
				fieldBehavior = ObjectInfoBehavior.LABEL_TYPE,
				cancel = labelType?.cancel
			).takeIf { canReadLabelType },
		)
	)

	// A null count becomes BigDecimal.ZERO. Missing nomenclature or
	// label type names become "", but nomenclatureCode stays null.
	return ReservesDomain(
		id = reserveSyncEntity.id,
		name = reserveSyncEntity.name,
		count = reserveSyncEntity.count ?: BigDecimal.ZERO,
		barcode = reserveSyncEntity.barcodeValue,
		nomenclatureId = reserveSyncEntity.nomenclatureId,
		labelTypeId = reserveSyncEntity.labelTypeId,
		inventoryItemParty = reserveSyncEntity.consignment,
		unitPrice = reserveSyncEntity.unitPrice,
		bookkeepingInvoice = reserveSyncEntity.bookkeepingInvoice,
		bookkeepingInvoiceId = reserveSyncEntity.bookkeepingInvoiceId,
		nomenclatureName = nomenclatureSyncEntity?.name.orEmpty(),
		nomenclatureCode = nomenclatureSyncEntity?.code,
		labelTypeName = labelType?.name.orEmpty(),
		objectInfo = infoGeneral,
		reserveDetailInfo = listOf(
			ObjectInfoDomain(
				title = R.string.common_date_create,
				value = reserveSyncEntity.insertDate.getStringDateFromMillis()
			),
			ObjectInfoDomain(
				title = R.string.common_user_create,
				value = reserveSyncEntity.userInserted
			),
			ObjectInfoDomain(
				title = R.string.common_date_update,
				value = reserveSyncEntity.updateDate.getStringDateFromMillis()
			),
			ObjectInfoDomain(
				title = R.string.common_user_update,
				value = reserveSyncEntity.userUpdated
			)
		),
		serialNumber = reserveSyncEntity.serialNumber,
		rfid = reserveSyncEntity.rfid,
		nfc = reserveSyncEntity.nfc
	)
}

/**
 * Pairs this reserve's id with the labelTypeId passed in by the caller. The reserve's own stored
 * labelTypeId is not read here.
 */
internal fun ReservesDomain.toLabelType(labelTypeId: String): LabelType {
	return LabelType(
		id = this.id,
		labelTypeId = labelTypeId
	)
}
