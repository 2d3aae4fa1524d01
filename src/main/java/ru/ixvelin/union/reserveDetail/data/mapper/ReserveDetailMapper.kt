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
 * Builds the reserve detail view. canUpdateLabelType sets hasResponse on the label type row only.
 */
internal fun ReserveDetailSyncEntity.map(
	canReadLabelType: Boolean,
	canUpdateLabelType: Boolean,
): ReservesDomain {
	// Row order here is display order. Count is stripTrailingZeros then toPlainString: 5.000 gives
	// "5", 1.50 gives "1.5", and 100 gives "100" rather than the "1E+2" that stripping alone would
	// print.
	val infoGeneral = mutableListOf(
		ObjectInfoDomain(
			resource = R.string.common_name,
			info = reserveSyncEntity.name,
		),
		ObjectInfoDomain(
			resource = R.string.common_sub_name,
			info = reserveSyncEntity.subName,
			defaultValueResource = R.string.value_not_defined
		),
		ObjectInfoDomain(
			resource = R.string.reserves_detail_reception_item_category,
			info = receptionItemCategorySyncEntity?.name,
			defaultValueResource = R.string.value_not_defined
		),
		ObjectInfoDomain(
			resource = R.string.accounting_objects_factory_num,
			info = reserveSyncEntity.serialNumber,
			defaultValueResource = R.string.value_not_defined
		),
		ObjectInfoDomain(
			resource = R.string.reserves_consignment,
			info = reserveSyncEntity.consignment,
			defaultValueResource = R.string.value_not_defined
		),
		ObjectInfoDomain(
			resource = R.string.reserves_detail_count,
			info = reserveSyncEntity.count?.stripTrailingZeros()?.toPlainString(),
			defaultValueResource = R.string.value_not_defined
		),
		ObjectInfoDomain(
			resource = R.string.inventory_nomenclature_price,
			info = reserveSyncEntity.unitPrice,
			defaultValueResource = R.string.value_not_defined
		),
		ObjectInfoDomain(
			resource = R.string.cost,
			info = reserveSyncEntity.cost,
			defaultValueResource = R.string.value_not_defined
		),
		ObjectInfoDomain(
			resource = R.string.reserves_bookkeepingInvoice,
			info = bookkeepingInvoiceSyncEntity?.title,
			defaultValueResource = R.string.value_not_defined,
			isCancel = bookkeepingInvoiceSyncEntity?.cancel
		),
		ObjectInfoDomain(
			resource = R.string.reading_mode_barcode,
			info = reserveSyncEntity.barcodeValue,
			defaultValueResource = R.string.value_not_defined
		),
	)
	// RFID and NFC rows are added only when the value is non-null and non-empty, with no
	// placeholder, so a missing tag leaves no row. They always sit between barcode and balance
	// unit.
	reserveSyncEntity.rfid?.also { rfid ->
		if (rfid.isNotEmpty()) {
			infoGeneral.add(
				ObjectInfoDomain(
					resource = R.string.accounting_object_rfid,
					info = rfid
				)
			)
		}
	}
	reserveSyncEntity.nfc?.also { nfc ->
		if (nfc.isNotEmpty()) {
			infoGeneral.add(
				ObjectInfoDomain(
					resource = R.string.common_nfc,
					info = nfc
				)
			)
		}
	}
	// Structural units are joined with ", " and flagged cancelled if any one is. A null list gives
	// null text and a null flag. An empty list gives "" and false.
	infoGeneral.addAll(
		listOf(
			ObjectInfoDomain(
				resource = R.string.balance_unit,
				info = balanceUnit?.name,
				defaultValueResource = R.string.value_not_defined,
				isCancel = balanceUnit?.cancel
			),
			ObjectInfoDomain(
				resource = R.string.plant_title,
				info = plant?.name,
				defaultValueResource = R.string.value_not_defined,
				isCancel = plant?.cancel
			),
			ObjectInfoDomain(
				resource = R.string.manual_structural,
				info = structuralSyncEntities?.joinToString(", ") { it.name },
				defaultValueResource = R.string.value_not_defined,
				isCancel = structuralSyncEntities?.map { it.cancel }?.contains(true)
			),
			ObjectInfoDomain(
				resource = R.string.store_title,
				info = store?.name,
				defaultValueResource = R.string.value_not_defined,
				isCancel = store?.cancel
			),
			ObjectInfoDomain(
				resource = R.string.project_title,
				info = project?.name,
				defaultValueResource = R.string.value_not_defined,
				isCancel = project?.cancel
			),
			ObjectInfoDomain(
				resource = R.string.reserves_detail_nomenclature,
				info = nomenclatureSyncEntity?.name,
				defaultValueResource = R.string.value_not_defined,
				isCancel = nomenclatureSyncEntity?.cancel
			),
			ObjectInfoDomain(
				resource = R.string.detail_nomenclature_code,
				info = nomenclatureSyncEntity?.code,
				defaultValueResource = R.string.value_not_defined,
				isCancel = nomenclatureSyncEntity?.cancel
			),
			ObjectInfoDomain(
				resource = R.string.reserve_nomenclature_group,
				info = nomenclatureGroupSyncEntity?.name,
				defaultValueResource = R.string.value_not_defined
			),
			ObjectInfoDomain(
				resource = R.string.accounting_objects_label_type,
				info = labelType?.name,
				defaultValueResource = R.string.value_not_defined,
				behavior = ObjectInfoBehavior.LABEL_TYPE,
				hasResponse = canUpdateLabelType,
				isCancel = labelType?.cancel
			),
		)
	)

	// isEnabled always starts false. A null count becomes BigDecimal.ZERO. Missing nomenclature or
	// label type names become "", but nomenclatureCode stays null.
	return ReservesDomain(
		id = reserveSyncEntity.id,
		name = reserveSyncEntity.name,
		isEnabled = false,
		count = reserveSyncEntity.count ?: BigDecimal.ZERO,
		barcodeValue = reserveSyncEntity.barcodeValue,
		nomenclatureId = reserveSyncEntity.nomenclatureId,
		labelTypeId = reserveSyncEntity.labelTypeId,
		consignment = reserveSyncEntity.consignment,
		accountPrice = reserveSyncEntity.unitPrice,
		bookkeepingInvoice = reserveSyncEntity.bookkeepingInvoice,
		bookkeepingInvoiceId = reserveSyncEntity.bookkeepingInvoiceId,
		nomenclatureName = nomenclatureSyncEntity?.name.orEmpty(),
		nomenclatureCode = nomenclatureSyncEntity?.code,
		labelTypeName = labelType?.name.orEmpty(),
		infoGeneral = infoGeneral,
		infoUser = listOf(
			ObjectInfoDomain(
				resource = R.string.common_date_create,
				info = reserveSyncEntity.insertDate.getStringDateFromMillis()
			),
			ObjectInfoDomain(
				resource = R.string.common_user_create,
				info = reserveSyncEntity.userInserted
			),
			ObjectInfoDomain(
				resource = R.string.common_date_update,
				info = reserveSyncEntity.updateDate.getStringDateFromMillis()
			),
			ObjectInfoDomain(
				resource = R.string.common_user_update,
				info = reserveSyncEntity.userUpdated
			)
		),
		serialNumber = reserveSyncEntity.serialNumber,
		rfid = reserveSyncEntity.rfid,
		nfc = reserveSyncEntity.nfc
	)
}

/**
 * Pairs this reserve's id with the chosen label type id. labelTypeId is passed through unchecked.
 */
internal fun ReservesDomain.toLabelType(labelTypeId: String): LabelType {
	return LabelType(
		id = this.id,
		labelTypeId = labelTypeId
	)
}
