/*
 * Turns one synced accounting object record, with its linked catalog entries, into the domain
 * model for the detail screen. The single extension function first builds a flat main-info list.
 * It then builds six titled section lists, two flag rows, and lists of additional fields and
 * characteristics, and wraps them with raw identifiers and booleans into one
 * AccountingObjectDetailDomain. Text rows are added only when their source value is non-empty, and
 * most catalog-backed rows also need the entry's cancel flag to be false. Yes/no rows and the
 * label type row are always added. Each list keeps its rows in the order of its add calls.
 */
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
 * The result is built in three chained stages. buildList collects plain text fields of
 * accountingObject, and toMutableList().apply appends catalog-backed entries to that list. The
 * final let receives the finished list as listAccountingObjects, builds every other list and
 * returns the domain object as its last expression. The entity is only read, never changed.
 */
fun AccountingObjectDetailSyncEntity.toDetailInfo(): AccountingObjectDetailDomain = buildList {
    // Inside with, names such as code and name resolve on accountingObject first. The entity's own
    // properties stay reachable because with adds a receiver rather than replacing the outer one.
    with(accountingObject) {
        // isNullOrEmpty rejects both null and "", so such a code adds no row. A value made only of
        // spaces is not empty and still adds a row.
        if (!code.isNullOrEmpty()) {
            // The label binds add to the list being built, whatever members the with receiver has.
            // The same form is used for every row in this block.
            this@buildList.add(
                ObjectInfoDomain(
                    title = R.string.common_code,
                    value = code
                )
            )
        }
        if (!name.isNullOrEmpty()) {
            this@buildList.add(
                ObjectInfoDomain(
                    title = R.string.common_name,
                    value = name
                )
            )
        }
        if (!subName.isNullOrEmpty()) {
            this@buildList.add(
                ObjectInfoDomain(
                    title = R.string.common_sub_name,
                    value = subName
                )
            )
        }
        if (!factoryNumber.isNullOrEmpty()) {
            this@buildList.add(
                ObjectInfoDomain(
                    title = R.string.accounting_objects_factory_num,
                    value = factoryNumber
                )
            )
        }
        if (!fixedAssetCode.isNullOrEmpty()) {
            this@buildList.add(
                ObjectInfoDomain(
                    title = R.string.accounting_object_fixed_asset_code,
                    value = fixedAssetCode
                )
            )
        }
    }
}.toMutableList().apply {
    // Catalog references are nullable, and a missing equipmentType simply adds no row. The row
    // needs a non-empty catalogItemName and cancel equal to false, so a cancelled entry stays
    // hidden even though its name is present.
    equipmentType?.let {
        if (!it.catalogItemName.isNullOrEmpty()) {
            // Comparing with == false means the row appears only when cancel is exactly false. Any
            // other value hides it.
            if (it.cancel == false) {
                add(
                    ObjectInfoDomain(
                        title = R.string.equipment_type,
                        value = it.catalogItemName
                    )
                )
            }
        }
    }
    // category is stored as text and converted with the enum's valueOf, which needs an exact,
    // case-sensitive match to a constant name. Any other non-empty string makes valueOf throw
    // IllegalArgumentException, and the whole mapping fails. The row shows the constant's value,
    // not the stored text.
    accountingObject.category?.let {
        if (it.isNotEmpty()) {
            add(
                ObjectInfoDomain(
                    title = R.string.accounting_category,
                    value = AccountingObjectCategory.valueOf(it).value
                )
            )
        }
    }
    nomenclatureGroup?.let {
        if (!it.catalogItemName.isNullOrEmpty()) {
            if (it.cancel == false) {
                add(
                    ObjectInfoDomain(
                        title = R.string.reserve_nomenclature_group,
                        value = it.catalogItemName
                    )
                )
            }
        }
    }
    // nomenclature feeds two rows, its name here and its code below, and each is checked on its
    // own. An entry with a name but no code gives only the name row, and a cancelled entry gives
    // neither.
    nomenclature?.let {
        if (!it.catalogItemName.isNullOrEmpty()) {
            if (it.cancel == false) {
                add(
                    ObjectInfoDomain(
                        title = R.string.nomenclature_title,
                        value = it.catalogItemName
                    )
                )
            }
        }
    }
    nomenclature?.let {
        if (!it.code.isNullOrEmpty()) {
            if (it.cancel == false) {
                add(
                    ObjectInfoDomain(
                        title = R.string.detail_nomenclature_code,
                        value = it.code
                    )
                )
            }
        }
    }
}.toList().let { listAccountingObjects ->
    val identifyAndStatusList = mutableListOf<ObjectInfoDomain>().apply {
        // The section starts with inventory number, barcode, RFID and NFC values, status name and
        // transit status id, each only when non-empty.
        with(accountingObject) {
            if (!inventoryNumber.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_objects_inventory_num,
                        value = inventoryNumber
                    )
                )
            }
            if (!barcodeValue.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_barcode,
                        value = barcodeValue
                    )
                )
            }
            if (!rfidValue.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_rfid,
                        value = rfidValue
                    )
                )
            }
            if (!nfc.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.common_nfc,
                        value = nfc
                    )
                )
            }
            // This is let, not ?.let, so the lambda always runs and may receive null.
            // isNullOrEmpty covers that case, and the row reads status?.name again for its value.
            status?.name.let {
                if (!it.isNullOrEmpty()) {
                    add(
                        ObjectInfoDomain(
                            title = R.string.accounting_object_status,
                            value = status?.name
                        )
                    )
                }
            }
            if (!transitStatusId.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_transit_status,
                        value = transitStatusId
                    )
                )
            }
            // The six yes/no rows from here on are always added, so this section never has fewer
            // than six rows. Each boolean becomes a string resource id through getStringBy and is
            // passed as valueRes, not as value.
            add(
                ObjectInfoDomain(
                    title = R.string.accounting_object_marked,
                    valueRes = accountingObject.marked.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    title = R.string.accounting_object_for_write_off,
                    valueRes = accountingObject.forWriteOff.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    title = R.string.accounting_object_conduct_by_bu,
                    valueRes = accountingObject.registered.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    title = R.string.accounting_object_written_off,
                    valueRes = accountingObject.writtenOff.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    title = R.string.accounting_object_commissioned,
                    valueRes = accountingObject.commissioned.getStringBy()
                )
            )
            add(
                ObjectInfoDomain(
                    title = R.string.accounting_object_need_repair,
                    valueRes = accountingObject.requiresRepair.getStringBy()
                )
            )
        }
    }.toList()
    // Of these rows, only balanceUnit, plant, mol and the structural and location chains check
    // cancel. exploitingEmployee, counterpartySyncEntity, project and store are shown whenever
    // their name is non-empty.
    val baseList = mutableListOf<ObjectInfoDomain>().apply {
        balanceUnit?.let {
            if (!it.catalogItemName.isNullOrEmpty()) {
                if (it.cancel == false) {
                    add(
                        ObjectInfoDomain(
                            title = R.string.balance_unit,
                            value = balanceUnit?.catalogItemName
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
                            title = R.string.plant_title,
                            value = plant?.catalogItemName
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
                            title = R.string.manual_mol,
                            value = mol?.fullName
                        )
                    )
                }
            }
        }
        // Only the last element of structuralSyncEntities decides whether the row appears: it
        // needs a non-empty name and cancel equal to false. A null or empty list fails the first
        // check. The shown text, however, joins the names of all elements in list order, e.g. A, B
        // and C give "A, B, C", and earlier elements' cancel flags are not read.
        if (!structuralSyncEntities?.lastOrNull()?.name.isNullOrEmpty()) {
            if (structuralSyncEntities?.lastOrNull()?.cancel == false) {
                add(
                    ObjectInfoDomain(
                        title = R.string.manual_structural,
                        value = structuralSyncEntities?.joinToString(separator = ", ") {
                            it.name.toString()
                        }
                    )
                )
            }
        }
        // Location uses the same rule: visibility comes from the last element, and the text from
        // all names joined with ", ".
        if (!location?.lastOrNull()?.name.isNullOrEmpty()) {
            if (location?.lastOrNull()?.cancel == false) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_objects_location,
                        value = location?.joinToString(separator = ", ") {
                            it.name.toString()
                        }
                    )
                )
            }
        }
        exploitingEmployee?.let {
            if (!it.fullName.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.manual_exploiting,
                        value = exploitingEmployee?.fullName
                    )
                )
            }
        }
        counterpartySyncEntity?.let {
            if (!it.name.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_counterparty,
                        value = counterpartySyncEntity?.name
                    )
                )
            }
        }
        project?.let {
            if (!it.name.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.project_title,
                        value = project?.name
                    )
                )
            }
        }
        store?.let {
            if (!it.name.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.store_title,
                        value = store?.name
                    )
                )
            }
        }
        // The issuance service note number closes the base section and is read straight from
        // accountingObject.
        if (!accountingObject.serviceNoteNumberForIssuance.isNullOrEmpty()) {
            add(
                ObjectInfoDomain(
                    title = R.string.service_note_number_for_issuance,
                    value = accountingObject.serviceNoteNumberForIssuance
                )
            )
        }
    }.toList()
    // In this section only measurementUnit checks cancel; producer is shown whenever its name is
    // non-empty.
    val otherList = mutableListOf<ObjectInfoDomain>().apply {
        producer?.let {
            if (!it.name.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_objects_producer,
                        value = producer?.name
                    )
                )
            }
        }
        with(accountingObject) {
            if (!model.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_model,
                        value = model
                    )
                )
            }
            if (!releaseYear.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_release_year,
                        value = releaseYear
                    )
                )
            }
            measurementUnit?.let {
                if (!it.name.isNullOrEmpty()) {
                    if (it.cancel == false) {
                        add(
                            ObjectInfoDomain(
                                title = R.string.accounting_object_measurement,
                                value = measurementUnit?.name
                            )
                        )
                    }
                }
            }
            // This row is always added. It passes a possibly null label type name together with
            // the value_not_defined resource and the LABEL_TYPE behavior, so it exists even when
            // no label type is set.
            add(
                ObjectInfoDomain(
                    title = R.string.accounting_objects_label_type,
                    value = labelType?.name,
                    valueRes = R.string.value_not_defined,
                    fieldBehavior = ObjectInfoBehavior.LABEL_TYPE
                )
            )
            if (!subNumber.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_sub_number,
                        value = subNumber
                    )
                )
            }
        }
    }.toList()
    // The registration section holds invoice and internal numbers, the provider (which checks
    // cancel) and the arrival date, in that order.
    val registrationList = mutableListOf<ObjectInfoDomain>().apply {
        with(accountingObject) {
            if (!invoiceNumber.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.common_invoice_number,
                        value = invoiceNumber
                    )
                )
            }
            if (!internalNumber.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_internal_number,
                        value = internalNumber
                    )
                )
            }
        }
        provider?.let {
            if (!it.name.isNullOrEmpty()) {
                if (it.cancel == false) {
                    add(
                        ObjectInfoDomain(
                            title = R.string.accounting_objects_provider,
                            value = provider?.name
                        )
                    )
                }
            }
        }
        // The explicit null check leaves the row out entirely instead of adding one with a null
        // value. A present arrivalDate is turned into text by getStringDateFromMillis.
        if (accountingObject.arrivalDate != null) {
            add(
                ObjectInfoDomain(
                    title = R.string.accounting_object_arrival_date,
                    value = accountingObject.arrivalDate?.getStringDateFromMillis()
                )
            )
        }
    }.toList()

    // The traceable yes/no row is always added and leads the section. tnwed, rnpt and consignment
    // follow when non-empty.
    val traceabilityList = mutableListOf<ObjectInfoDomain>().apply {
        add(
            ObjectInfoDomain(
                title = R.string.accounting_object_traceable,
                valueRes = accountingObject.traceable.getStringBy()
            )
        )
        with(accountingObject) {
            if (!tnwed.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_tnwed,
                        value = tnwed
                    )
                )
            }
            if (!rnpt.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_rnpt,
                        value = rnpt
                    )
                )
            }
            if (!consignment.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.consignment_title,
                        value = consignment
                    )
                )
            }
        }
    }.toList()
    // Rows come in this order: commissioning and write-off dates, fixed asset class, starting and
    // actual prices, bookkeeping invoice and evaluation class. The alternating with blocks only
    // switch receivers and do not affect that order.
    val regulatedList = mutableListOf<ObjectInfoDomain>().apply {
        with(accountingObject) {
            if (accountingObject.commissioningDate != null) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_commissioning_date,
                        value = accountingObject.commissioningDate?.getStringDateFromMillis()
                    )
                )
            }
            if (accountingObject.writeOffDate != null) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_writeoff_date,
                        value = accountingObject.writeOffDate?.getStringDateFromMillis()
                    )
                )
            }
        }
        // Here with takes a nullable receiver, so this is checked for null before cancel is read.
        // The row joins two fields into one text, e.g. code X and catalog name Y give "X; Y", and
        // neither field is checked for emptiness.
        with(fixedAssetsClassesSyncEntity) {
            if (this != null && cancel == false) {
                add(
                    ObjectInfoDomain(
                        title = R.string.fixed_asset_class,
                        value = "${this.code}; ${this.catalogItemName}"
                    )
                )
            }
        }
        with(accountingObject) {
            if (!startingPrice.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_starting_price,
                        value = startingPrice
                    )
                )
            }
            if (!actualPrice.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_actual_price,
                        value = actualPrice
                    )
                )
            }
        }
        // This follows the same nullable-receiver pattern. The row needs a non-null entry with
        // cancel equal to false, and catalogItemName is not checked for emptiness.
        with(bookkeepingInvoice) {
            if (this != null && cancel == false) {
                add(
                    ObjectInfoDomain(
                        title = R.string.bookkeeping_invoice,
                        value = this.catalogItemName
                    )
                )
            }
        }
        with(accountingObject) {
            if (!evaluationClass.isNullOrEmpty()) {
                add(
                    ObjectInfoDomain(
                        title = R.string.accounting_object_evaluation_class,
                        value = evaluationClass
                    )
                )
            }
        }
    }.toList()

    // These two rows are always built and carry the raw boolean in booleanValue plus an icon,
    // rather than a yes/no resource. They end up in hidedFields. The same booleans also appear as
    // yes/no rows in the identifiers section and are passed again as forWrittenOff and
    // requiresRepair.
    val flags = mutableListOf<ObjectInfoDomain>().apply {
        add(
            ObjectInfoDomain(
                title = R.string.accounting_object_for_write_off,
                booleanValue = accountingObject.forWriteOff,
                objectInfoIconId = R.drawable.ic_trash_2
            )
        )
        add(
            ObjectInfoDomain(
                title = R.string.accounting_object_need_repair,
                booleanValue = accountingObject.requiresRepair,
                objectInfoIconId = R.drawable.ic_wrench
            )
        )
    }.toList()

    // Additional fields carry no title resource: the field's own name is shown instead
    val additionalFields = mutableListOf<ObjectInfoDomain>().apply {
        // Simple additional fields come first, in source order, and a null source list adds
        // nothing. The three leading arguments are positional, so they depend on
        // ObjectInfoDomain's parameter order. characteristicId is taken from additionalFieldId,
        // and requiredToFill is used as is.
        simpleAdditionalFields?.forEach { item ->
            add(
                ObjectInfoDomain(
                    null,
                    item.value,
                    R.string.value_not_defined,
                    name = item.name,
                    filedType = ObjectInfoType.SIMPLE_ADDITIONAL_FIELD,
                    id = item.id,
                    characteristicId = item.additionalFieldId,
                    isRequiredToFill = item.requiredToFill
                )
            )
        }
        // Vocabulary fields differ from simple ones only in filedType, which is the one marker
        // that tells the two kinds apart in the combined list.
        vocabularyAdditionalFields?.forEach { item ->
            add(
                ObjectInfoDomain(
                    null,
                    item.value,
                    R.string.value_not_defined,
                    name = item.name,
                    filedType = ObjectInfoType.VOCABULARY_ADDITIONAL_FIELD,
                    id = item.id,
                    characteristicId = item.additionalFieldId,
                    isRequiredToFill = item.requiredToFill
                )
            )
        }
    }.toList()

    // Characteristics are built like additional fields, but characteristicId comes from the item's
    // own characteristicId. A null isRequiredField counts as not required.
    val characteristics = mutableListOf<ObjectInfoDomain>().apply {
        simpleCharacteristic?.forEach { item ->
            add(
                ObjectInfoDomain(
                    null,
                    item.value,
                    R.string.value_not_defined,
                    name = item.name,
                    filedType = ObjectInfoType.SIMPLE_CHARACTERISTICS,
                    id = item.id,
                    characteristicId = item.characteristicId,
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
                    name = item.name,
                    filedType = ObjectInfoType.VOCABULARY_CHARACTERISTICS,
                    id = item.id,
                    characteristicId = item.characteristicId,
                    isRequiredToFill = item.isRequiredField ?: false
                )
            )
        }
    }.toList()

    // Sections go into detailParamInfo in a fixed order with InfoParams ids. Each one is included
    // even when its list is empty, e.g. a record with no registration data still yields a
    // REGISTRATION section with an empty listInfo. The section titles are literal strings, not
    // string resources. hasPhoto falls back to false when null. rfidValue, barcodeValue and
    // factoryNumber are passed through raw even though they also appear as rows.
    AccountingObjectDetailDomain(
        id = accountingObject.id,
        mainInfo = listAccountingObjects,
        detailParamInfo = listOf(
            DetailInfoView(
                id = InfoParams.IDENTIFY_AND_STATUS,
                title = "Идентификаторы и статусы",
                listInfo = identifyAndStatusList
            ),
            DetailInfoView(
                id = InfoParams.BASE,
                title = "Основные параметры учета",
                listInfo = baseList
            ),
            DetailInfoView(
                id = InfoParams.OTHER,
                title = "Дополнительные параметры учета",
                listInfo = otherList
            ),
            DetailInfoView(
                id = InfoParams.REGISTRATION,
                title = "Регистрационные данные ",
                listInfo = registrationList
            ),
            DetailInfoView(
                id = InfoParams.TRACEABILITY,
                title = "Прослеживаемость",
                listInfo = traceabilityList
            ),
            DetailInfoView(
                id = InfoParams.REGULATED,
                title = "Данные регламентированного учета",
                listInfo = regulatedList
            )
        ),
        comment = accountingObject.comment,
        additionallyInfo = additionalFields,
        characteristics = characteristics,
        hidedFields = flags,
        rfidValue = accountingObject.rfidValue,
        barcodeValue = accountingObject.barcodeValue,
        factoryNumber = accountingObject.factoryNumber,
        forWrittenOff = accountingObject.forWriteOff,
        requiresRepair = accountingObject.requiresRepair,
        marked = accountingObject.marked,
        hasPhoto = accountingObject.hasPhoto ?: false,
        equipmentTypeId = accountingObject.equipmentTypeId
    )
}

/**
 * Maps a boolean to the resource id of the yes or no label. Every yes/no row above uses it, so a
 * change here changes all of them.
 */
private fun Boolean.getStringBy(): Int = if (this) R.string.common_yes else R.string.common_no
