package ru.ixvelin.union.accountingObjectDetail.data.mapper

import com.example.union_sync_api.entity.AccountingObjectDetailSyncEntity

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectCategory
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.presentation.view.DetailInfoView
import ru.ixvelin.union.accountingObjectDetail.presentation.view.InfoParams
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoBehavior
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoType
import ru.ixvelin.union.utils.getStringDateFromMillis

/**
 * Builds the header rows, six titled sections, two flag entries, additional fields and
 * characteristics. Text rows with a null or empty value are skipped, so any list may end up
 * shorter; the yes/no rows are always added.
 */
fun AccountingObjectDetailSyncEntity.toDetailInfo(): AccountingObjectDetailDomain = buildList {
    with(accountingObject) {
        if (!code.isNullOrEmpty()) {
            // The labelled receiver makes the target list explicit inside with(accountingObject).
            this@buildList.add(
                ObjectInfoDomain(
                    infoName = R.string.common_code,
                    infoText = code
                )
            )
        }
        // name is read without a null check, unlike the other fields here; only an empty string
        // skips it.
        if (name.isNotEmpty()) {
            this@buildList.add(
                ObjectInfoDomain(
                    infoName = R.string.common_name,
                    infoText = name
                )
            )
        }
        if (!subName.isNullOrEmpty()) {
            this@buildList.add(
                ObjectInfoDomain(
                    infoName = R.string.common_sub_name,
                    infoText = subName
                )
            )
        }
        if (!factoryNumber.isNullOrEmpty()) {
            this@buildList.add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_objects_factory_num,
                    infoText = factoryNumber
                )
            )
        }
        if (!fixedAssetCode.isNullOrEmpty()) {
            this@buildList.add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_object_fixed_asset_code,
                    infoText = fixedAssetCode
                )
            )
        }
    }
}.toMutableList().apply {
    // Header rows follow this order: code, name, sub name, factory number, fixed asset code,
    // equipment type, category, nomenclature group, nomenclature name, nomenclature code.
    equipmentType?.let {
        if (!it.catalogItemName.isNullOrEmpty()) {
            // The row appears only when cancel is exactly false, so a cancelled catalog item is
            // hidden even if it has a name.
            if (it.cancel == false) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.equipment_type,
                        infoText = it.catalogItemName
                    )
                )
            }
        }
    }
    // Enum valueOf throws IllegalArgumentException unless the stored string exactly matches an
    // AccountingObjectCategory constant name. An empty string is filtered out first.
    accountingObject.category?.let {
        if (it.isNotEmpty()) {
            add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_category,
                    infoText = AccountingObjectCategory.valueOf(it).value
                )
            )
        }
    }
    nomenclatureGroup?.let {
        if (!it.catalogItemName.isNullOrEmpty()) {
            if (it.cancel == false) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.reserve_nomenclature_group,
                        infoText = it.catalogItemName
                    )
                )
            }
        }
    }
    nomenclature?.let {
        if (!it.catalogItemName.isNullOrEmpty()) {
            if (it.cancel == false) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.nomenclature_title,
                        infoText = it.catalogItemName
                    )
                )
            }
        }
    }
    // The nomenclature code is checked separately from its name, so either row can appear without
    // the other. Both rows still depend on the same cancel flag.
    nomenclature?.let {
        if (!it.code.isNullOrEmpty()) {
            if (it.cancel == false) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.detail_nomenclature_code,
                        infoText = it.code
                    )
                )
            }
        }
    }
}.toList().let { listAccountingObjects ->
    val identifyAndStatusList = mutableListOf<ObjectInfoDomain>().apply {
        // This section is never empty, because the six yes/no rows below are always added.
        with(accountingObject) {
            if (!inventoryNumber.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_objects_inventory_num,
                        infoText = inventoryNumber
                    )
                )
            }
            if (!barcodeValue.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_barcode,
                        infoText = barcodeValue
                    )
                )
            }
            if (!rfidValue.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_rfid,
                        infoText = rfidValue
                    )
                )
            }
            if (!nfc.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.common_nfc,
                        infoText = nfc
                    )
                )
            }
            // let is called on a nullable value without ?., so the block always runs.
            // isNullOrEmpty inside it covers both a null status and a null name.
            status?.name.let {
                if (!it.isNullOrEmpty()) {
                    add(
                        ObjectInfoDomain(
                            infoName = R.string.accounting_object_status,
                            infoText = status?.name
                        )
                    )
                }
            }
            if (!transitStatusId.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_transit_status,
                        infoText = transitStatusId
                    )
                )
            }
            // These yes/no rows are unconditional and fill defValue rather than infoText. The
            // values come from getStringBy on each flag.
            add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_object_marked,
                    defValue = accountingObject.marked.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_object_for_write_off,
                    defValue = accountingObject.forWriteOff.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_object_conduct_by_bu,
                    defValue = accountingObject.registered.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_object_written_off,
                    defValue = accountingObject.writtenOff.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_object_commissioned,
                    defValue = accountingObject.commissioned.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_object_need_repair,
                    defValue = accountingObject.requiresRepair.getStringBy()
                )
            )
        }
    }.toList()
    // Catalog-backed rows here use the cancel flag where one is checked. Employee, counterparty,
    // project and store need only a non-empty name.
    val baseList = mutableListOf<ObjectInfoDomain>().apply {
        balanceUnit?.let {
            if (!it.catalogItemName.isNullOrEmpty()) {
                if (it.cancel == false) {
                    add(
                        ObjectInfoDomain(
                            infoName = R.string.balance_unit,
                            infoText = balanceUnit?.catalogItemName
                        )
                    )
                }
            }
        }
        plant?.let {
            if (!it.catalogItemName.isNullOrEmpty()) {
                if (it.cancel == false) {
                    add(
                        ObjectInfoDomain(
                            infoName = R.string.plant_title,
                            infoText = plant?.catalogItemName
                        )
                    )
                }
            }
        }
        mol?.let {
            if (!it.fullName.isNullOrEmpty()) {
                if (it.cancel == false) {
                    add(
                        ObjectInfoDomain(
                            infoName = R.string.manual_mol,
                            infoText = mol?.fullName
                        )
                    )
                }
            }
        }
        // Only the last entry's name and cancel flag decide whether the row appears. The text then
        // joins every entry's name, e.g. names "A" and "B" become "A, B".
        if (!structuralSyncEntities?.lastOrNull()?.name.isNullOrEmpty()) {
            if (structuralSyncEntities?.lastOrNull()?.cancel == false) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.manual_structural,
                        infoText = structuralSyncEntities?.joinToString(separator = ", ") {
                            it.name.toString()
                        }
                    )
                )
            }
        }
        // Same rule as the structural row: the last location entry gates the row, and every
        // entry's name is joined with ", ".
        if (!location?.lastOrNull()?.name.isNullOrEmpty()) {
            if (location?.lastOrNull()?.cancel == false) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_objects_location,
                        infoText = location?.joinToString(separator = ", ") {
                            it.name.toString()
                        }
                    )
                )
            }
        }
        // No cancel check here, unlike mol: a non-empty full name is enough.
        exploitingEmployee?.let {
            if (!it.fullName.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.manual_exploiting,
                        infoText = exploitingEmployee?.fullName
                    )
                )
            }
        }
        counterpartySyncEntity?.let {
            if (!it.name.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_counterparty,
                        infoText = counterpartySyncEntity?.name
                    )
                )
            }
        }
        project?.let {
            if (!it.name.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.project_title,
                        infoText = project?.name
                    )
                )
            }
        }
        store?.let {
            if (!it.name.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.store_title,
                        infoText = store?.name
                    )
                )
            }
        }
        if (!accountingObject.serviceNoteNumberForIssuance.isNullOrEmpty()) {
            add(
                ObjectInfoDomain(
                    infoName = R.string.service_note_number_for_issuance,
                    infoText = accountingObject.serviceNoteNumberForIssuance
                )
            )
        }
    }.toList()
    // Order: producer, model, release year, measurement unit, label type, sub number.
    val otherList = mutableListOf<ObjectInfoDomain>().apply {
        producer?.let {
            if (!it.name.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_objects_producer,
                        infoText = producer?.name
                    )
                )
            }
        }
        with(accountingObject) {
            if (!model.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_model,
                        infoText = model
                    )
                )
            }
            if (!releaseYear.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_release_year,
                        infoText = releaseYear
                    )
                )
            }
            measurementUnit?.let {
                if (!it.name.isNullOrEmpty()) {
                    if (it.cancel == false) {
                        add(
                            ObjectInfoDomain(
                                infoName = R.string.accounting_object_measurement,
                                infoText = measurementUnit?.name
                            )
                        )
                    }
                }
            }
            // The label type row is always added. When labelType or its name is null, defValue
            // supplies the "not defined" text, and the LABEL_TYPE behavior marks the row for its
            // own handling.
            add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_objects_label_type,
                    infoText = labelType?.name,
                    defValue = R.string.value_not_defined,
                    behavior = ObjectInfoBehavior.LABEL_TYPE
                )
            )
            if (!subNumber.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_sub_number,
                        infoText = subNumber
                    )
                )
            }
        }
    }.toList()
    val registrationList = mutableListOf<ObjectInfoDomain>().apply {
        with(accountingObject) {
            if (!invoiceNumber.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.common_invoice_number,
                        infoText = invoiceNumber
                    )
                )
            }
            if (!internalNumber.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_internal_number,
                        infoText = internalNumber
                    )
                )
            }
        }
        provider?.let {
            if (!it.name.isNullOrEmpty()) {
                if (it.cancel == false) {
                    add(
                        ObjectInfoDomain(
                            infoName = R.string.accounting_objects_provider,
                            infoText = provider?.name
                        )
                    )
                }
            }
        }
        // arrivalDate holds epoch milliseconds and is formatted by getStringDateFromMillis. A null
        // date omits the row.
        if (accountingObject.arrivalDate != null) {
            add(
                ObjectInfoDomain(
                    infoName = R.string.accounting_object_arrival_date,
                    infoText = accountingObject.arrivalDate?.getStringDateFromMillis()
                )
            )
        }
    }.toList()

    // The traceable row is always first, so this section is never empty.
    val traceabilityList = mutableListOf<ObjectInfoDomain>().apply {
        add(
            ObjectInfoDomain(
                infoName = R.string.accounting_object_traceable,
                defValue = accountingObject.traceable.getStringBy()
            )
        )
        with(accountingObject) {
            if (!tnwed.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_tnwed,
                        infoText = tnwed
                    )
                )
            }
            if (!rnpt.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_rnpt,
                        infoText = rnpt
                    )
                )
            }
            if (!consignment.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.consignment_title,
                        infoText = consignment
                    )
                )
            }
        }
    }.toList()
    val regulatedList = mutableListOf<ObjectInfoDomain>().apply {
        with(accountingObject) {
            // Commissioning and write-off dates are milliseconds, formatted the same way as the
            // arrival date.
            if (accountingObject.commissioningDate != null) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_commissioning_date,
                        infoText = accountingObject.commissioningDate?.getStringDateFromMillis()
                    )
                )
            }
            if (accountingObject.writeOffDate != null) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_writeoff_date,
                        infoText = accountingObject.writeOffDate?.getStringDateFromMillis()
                    )
                )
            }
        }
        with(fixedAssetsClassesSyncEntity) {
            // Shown only for a non-null class whose cancel is exactly false. The text is "code;
            // name", e.g. code "01" and name "Buildings" give "01; Buildings".
            if (this != null && cancel == false) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.fixed_asset_class,
                        infoText = "${this.code}; ${this.catalogItemName}"
                    )
                )
            }
        }
        with(accountingObject) {
            if (!startingPrice.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_starting_price,
                        infoText = startingPrice
                    )
                )
            }
            if (!actualPrice.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_actual_price,
                        infoText = actualPrice
                    )
                )
            }
        }
        with(bookkeepingInvoice) {
            // Unlike other catalog rows, the invoice name is not checked for null or empty before
            // the row is added.
            if (this != null && cancel == false) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.bookkeeping_invoice,
                        infoText = this.catalogItemName
                    )
                )
            }
        }
        with(accountingObject) {
            if (!evaluationClass.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        infoName = R.string.accounting_object_evaluation_class,
                        infoText = evaluationClass
                    )
                )
            }
        }
    }.toList()

    // Both flag entries are always present. needBlock carries the flag value, and defImg is the
    // icon for that flag.
    val flags = mutableListOf<ObjectInfoDomain>().apply {
        add(
            ObjectInfoDomain(
                infoName = R.string.accounting_object_for_write_off,
                needBlock = accountingObject.forWriteOff,
                defImg = R.drawable.ic_trash_2
            )
        )
        add(
            ObjectInfoDomain(
                infoName = R.string.accounting_object_need_repair,
                needBlock = accountingObject.requiresRepair,
                defImg = R.drawable.ic_wrench
            )
        )
    }.toList()

    // Additional fields carry no title resource: the field's own name is shown instead
    val additionalFields = mutableListOf<ObjectInfoDomain>().apply {
        // Simple fields come before vocabulary fields, each in source order. A null list adds
        // nothing. additionalFieldId is passed as characteristic, and the default text covers a
        // null value.
        simpleAdditionalFields?.forEach { item ->
            add(
                ObjectInfoDomain(
                    null,
                    item.value,
                    R.string.value_not_defined,
                    item.name,
                    ObjectInfoType.SIMPLE_ADDITIONAL_FIELD,
                    id = item.id,
                    characteristic = item.additionalFieldId,
                    isRequiredToFill = item.requiredToFill
                )
            )
        }
        vocabularyAdditionalFields?.forEach { item ->
            add(
                ObjectInfoDomain(
                    null,
                    item.value,
                    R.string.value_not_defined,
                    item.name,
                    ObjectInfoType.VOCABULARY_ADDITIONAL_FIELD,
                    id = item.id,
                    characteristic = item.additionalFieldId,
                    isRequiredToFill = item.requiredToFill
                )
            )
        }
    }.toList()

    val characteristics = mutableListOf<ObjectInfoDomain>().apply {
        // A null isRequiredField is treated as not required. Simple characteristics come before
        // vocabulary ones.
        simpleCharacteristic?.forEach { item ->
            add(
                ObjectInfoDomain(
                    null,
                    item.value,
                    R.string.value_not_defined,
                    item.name,
                    ObjectInfoType.SIMPLE_CHARACTERISTICS,
                    id = item.id,
                    characteristic = item.characteristicId,
                    isRequiredToFill = item.isRequiredField ?: false
                )
            )
        }
        vocabularyCharacteristic?.forEach { item ->
            add(
                ObjectInfoDomain(
                    null,
                    item.value,
                    R.string.value_not_defined,
                    item.name,
                    ObjectInfoType.VOCABULARY_CHARACTERISTICS,
                    id = item.id,
                    characteristic = item.characteristicId,
                    isRequiredToFill = item.isRequiredField ?: false
                )
            )
        }
    }.toList()

    // All six sections are always built in this fixed order, even when a section's list is empty.
    // Their titles are literal strings, not resources.
    AccountingObjectDetailDomain(
        id = accountingObject.id,
        listAccountingObjects = listAccountingObjects,
        listPageInfo = listOf(
            DetailInfoView(
                param = InfoParams.IDENTIFY_AND_STATUS,
                title = "Идентификаторы и статусы",
                listInfo = identifyAndStatusList
            ),
            DetailInfoView(
                param = InfoParams.BASE,
                title = "Основные параметры учета",
                listInfo = baseList
            ),
            DetailInfoView(
                param = InfoParams.OTHER,
                title = "Дополнительные параметры учета",
                listInfo = otherList
            ),
            DetailInfoView(
                param = InfoParams.REGISTRATION,
                title = "Регистрационные данные ",
                listInfo = registrationList
            ),
            DetailInfoView(
                param = InfoParams.TRACEABILITY,
                title = "Прослеживаемость",
                listInfo = traceabilityList
            ),
            DetailInfoView(
                param = InfoParams.REGULATED,
                title = "Данные регламентированного учета",
                listInfo = regulatedList
            )
        ),
        description = accountingObject.comment,
        additionalFields = additionalFields,
        characteristics = characteristics,
        flags = flags,
        rfidValue = accountingObject.rfidValue,
        barcodeValue = accountingObject.barcodeValue,
        factoryNumber = accountingObject.factoryNumber,
        canWriteOf = accountingObject.forWriteOff,
        needToFix = accountingObject.requiresRepair,
        marked = accountingObject.marked,
        hasPhoto = accountingObject.hasPhoto ?: false,
        equipmentTypeId = accountingObject.equipmentTypeId
    )
}
