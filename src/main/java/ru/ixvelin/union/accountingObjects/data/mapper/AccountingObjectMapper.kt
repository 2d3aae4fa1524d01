package ru.ixvelin.union.accountingObjects.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.InventoryRecordSyncEntity
import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import java.util.UUID
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectCategory
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatus
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatusType
import ru.ixvelin.union.inventoryAccountingObject.domain.ManualInputReason
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.location.data.mapper.toLocationDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.ui.blue6
import ru.ixvelin.union.ui.burntSienna
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.ui.graphite5
import ru.ixvelin.union.ui.graphite6
import ru.ixvelin.union.ui.green7
import ru.ixvelin.union.ui.violet5
import ru.ixvelin.union.ui.white
import ru.ixvelin.union.utils.getDateFromMillis

/**
 * Labels written into print templates for boolean fields by toTemplateBoolean; NO_VALUE is used
 * for false, so a boolean field is never dropped from the template map as blank.
 */
private const val NO_VALUE = "Нет"
private const val YES_VALUE = "Да"

/**
 * Uses the defaults for every inventory-record parameter, so each result carries no record id,
 * reading date or manual-input reason, has manualInput false, and uses the entity's own
 * insert/update dates and users.
 */
fun List<AccountingObjectSyncEntity>.toDocumentDomain(
    cardSettings: List<CardSettings>
): List<AccountingObjectDomain> {
    return map { it.toDocumentDomain(cardSettings) }
}

/**
 * The optional record parameters come from an inventory record that wraps this object. The four
 * insert/update values override the entity's own through the elvis fallbacks below. Example:
 * insertDateRecord = 1000 and dateInsert = 500 give 1000, while a null insertDateRecord gives 500.
 */
fun AccountingObjectSyncEntity.toDocumentDomain(
    cardSettings: List<CardSettings>,
    inventoryRecordId: String? = null,
    readingDate: Long? = null,
    manualInputReason: ManualInputReason? = null,
    recordManualInput: Boolean = false,
    insertDateRecord: Long? = null,
    updateDateRecord: Long? = null,
    userInsertedRecord: String? = null,
    userUpdatedRecord: String? = null
): AccountingObjectDomain {
    // Rows for listMainInfo. They follow the order of cardSettings, and a setting that appears
    // twice adds its row twice.
    val objectInfoDomain = mutableListOf<ObjectInfoDomain>()

    // Only settings with isSelected true add a row. Manual types without a branch here fall into
    // else and add nothing. A missing source value shows the placeholder text instead of dropping
    // the row.
    cardSettings.forEach { settings ->
        when (settings.manualType) {
            ManualType.INVENTORY_NUMBER -> {
                if (settings.isSelected) {
                    objectInfoDomain.add(
                        ObjectInfoDomain(
                            title = settings.manualType.titleId,
                            value = inventoryNumber ?: "Не назначено"
                        )
                    )
                }
            }
            ManualType.SERIAL_NUMBER -> {
                if (settings.isSelected) {
                    objectInfoDomain.add(
                        ObjectInfoDomain(
                            title = settings.manualType.titleId,
                            value = factoryNumber ?: "Не назначено"
                        )
                    )
                }
            }
            // For location and structural the list's last element supplies the value. Both a null
            // list and an empty list give the placeholder and a null cancel.
            ManualType.LOCATION -> {
                if (settings.isSelected) {
                    objectInfoDomain.add(
                        ObjectInfoDomain(
                            title = settings.manualType.titleId,
                            value = locationSyncEntity?.lastOrNull()?.name ?: "Не назначено",
                            cancel = locationSyncEntity?.lastOrNull()?.cancel
                        )
                    )
                }
            }
            // The cancel flag is copied from the same referenced entity as the value, so it is
            // null whenever the entity itself is null.
            ManualType.MOL -> {
                if (settings.isSelected) {
                    objectInfoDomain.add(
                        ObjectInfoDomain(
                            title = settings.manualType.titleId,
                            value = molSyncEntity?.fullName ?: "Не назначено",
                            cancel = molSyncEntity?.cancel
                        )
                    )
                }
            }
            ManualType.EXPLOITING -> {
                if (settings.isSelected) {
                    objectInfoDomain.add(
                        ObjectInfoDomain(
                            title = settings.manualType.titleId,
                            value = exploitingSyncEntity?.fullName ?: "Не назначено",
                            cancel = exploitingSyncEntity?.cancel
                        )
                    )
                }
            }
            ManualType.ORGANIZATION -> {
                if (settings.isSelected) {
                    objectInfoDomain.add(
                        ObjectInfoDomain(
                            title = settings.manualType.titleId,
                            value = organizationSyncEntity?.catalogItemName ?: "Не назначено",
                            cancel = organizationSyncEntity?.cancel
                        )
                    )
                }
            }
            ManualType.PLANT_FROM -> {
                if (settings.isSelected) {
                    objectInfoDomain.add(
                        ObjectInfoDomain(
                            title = settings.manualType.titleId,
                            value = plantSyncEntity?.catalogItemName ?: "Не назначено",
                            cancel = plantSyncEntity?.cancel
                        )
                    )
                }
            }
            ManualType.STRUCTURAL -> {
                if (settings.isSelected) {
                    objectInfoDomain.add(
                        ObjectInfoDomain(
                            title = settings.manualType.titleId,
                            value = structuralSyncEntity?.lastOrNull()?.catalogItemName ?: "Не назначено",
                            cancel = structuralSyncEntity?.lastOrNull()?.cancel
                        )
                    )
                }
            }
            ManualType.BARCODE -> {
                if (settings.isSelected) {
                    objectInfoDomain.add(
                        ObjectInfoDomain(
                            title = settings.manualType.titleId,
                            value = barcodeValue ?: "Не назначено"
                        )
                    )
                }
            }
            else -> {}
        }
    }

    // Copied to a local val so the smart cast from isNullOrBlank applies to the valueOf call.
    val inventoryStatusValue = inventoryStatus
    // A null or blank status becomes NOT_FOUND. Any other text must exactly match a constant name
    // of InventoryAccountingObjectStatus, or valueOf throws IllegalArgumentException.
    val resolvedInventoryStatus = if (!inventoryStatusValue.isNullOrBlank()) {
        InventoryAccountingObjectStatus.valueOf(inventoryStatusValue)
    } else {
        InventoryAccountingObjectStatus.NOT_FOUND
    }

    // listAdditionallyInfo and listHidedInfo are always empty here. Only listMainInfo is filled,
    // from the selected card settings.
    return AccountingObjectDomain(
        id = id,
        catalogItemName = catalogItemName,
        actualPrice = actualPrice,
        count = count,
        commissioningDate = commissioningDate.toTemplateDate(),
        internalNumber = internalNumber,
        nomenclatureId = nomenclatureId,
        nomenclatureGroupId = nomenclatureGroupId,
        statusId = statusId,
        providerId = providerId,
        producerId = producerId,
        equipmentTypeId = equipmentTypeId,
        locationId = locationId,
        molId = molId,
        model = model,
        location = locationSyncEntity?.map { it.toLocationDomain() },
        structuralId = structuralId,
        plantId = plantId,
        storeId = storeId,
        balanceUnitId = balanceUnitId,
        subName = subName,
        code = code,
        writtenOff = writtenOff,
        commissioned = commissioned,
        registered = registered,
        traceable = traceable,
        invoiceNumber = invoiceNumber,
        nfc = nfc,
        userUpdated = userUpdatedRecord ?: userUpdated,
        userInserted = userInsertedRecord ?: userInserted,
        dateInsert = insertDateRecord ?: dateInsert,
        updateDate = updateDateRecord ?: updateDate,
        labelTypeId = labelTypeId,
        title = name.orEmpty(),
        status = status?.toDomainStatus(),
        inventoryStatus = resolvedInventoryStatus,
        isBarcode = barcodeValue != null,
        rfidValue = rfidValue,
        barcodeValue = barcodeValue,
        factoryNumber = factoryNumber,
        listMainInfo = objectInfoDomain,
        listAdditionallyInfo = emptyList(),
        listHidedInfo = emptyList(),
        inventoryNumber = inventoryNumber,
        comment = comment,
        manualInput = recordManualInput,
        marked = marked,
        forWrittenOff = forWriteOff,
        exploitingId = exploitingEmployeeId,
        requiresRepair = requiresRepair,
        counterpartyId = counterpartyId,
        projectId = projectId,
        nomenclatureNumber = nomenclatureNumber,
        category = category,
        hasPhoto = hasPhoto,
        mainImageFileName = mainImageFileName,
        mainImageUrl = mainImageUrl,
        mainImageThumbnailUrl = mainImageThumbnailUrl,
        inventoryRecordId = inventoryRecordId,
        readingDate = readingDate,
        manualInputReason = manualInputReason,
        templateFields = toPrintTemplateFields()
    )
}

/**
 * Delegates to getObjectStatusType, passing the enum's id for color selection and its name as the
 * visible text.
 */
fun EnumSyncEntity.toDomainStatus(): ObjectStatus {
    return getObjectStatusType(id, name)
}

/**
 * Starts from a graphite2 background with white text and overrides one of the two by id. Example:
 * "REPAIR" gives a violet5 background with white text, while "TRANSIT" keeps the graphite2
 * background with graphite6 text. Ids not listed keep both defaults.
 */
private fun getObjectStatusType(id: String, name: String): ObjectStatus {
    var backgroundColor = graphite2
    var textColor = white
    when (id) {
        "REPAIR" -> backgroundColor = violet5
        "REVIEW" -> backgroundColor = burntSienna
        "DECOMMISSIONED" -> backgroundColor = blue6
        "TRANSIT" -> textColor = graphite6
        "GIVEN" -> backgroundColor = blue6
        "WRITTEN_OFF" -> backgroundColor = graphite5
        "RESERVED" -> textColor = graphite6
        "AVAILABLE" -> backgroundColor = green7
    }

    // Colors are passed as the string form of each color's value property, not as color objects.
    return ObjectStatus(
        text = name,
        type = ObjectStatusType(id, backgroundColor.value.toString(), textColor.value.toString(), name)
    )
}

/**
 * buildMap keeps insertion order, so the template fields iterate in the order written below. Null
 * or blank values are skipped by putTemplateField, so a key is present only when it has printable
 * text.
 */
private fun AccountingObjectSyncEntity.toPrintTemplateFields(): Map<String, String> {
    return buildMap {
        // Prefers the organization's catalogItemName and falls back to its name when that is null
        // or blank.
        putTemplateField("Организация", firstPrintValue(organizationSyncEntity?.catalogItemName, organizationSyncEntity?.name))
        putTemplateField("Введен в эксплуатацию", commissioned.toTemplateBoolean())
        putTemplateField("Внутренний номер", internalNumber)
        putTemplateField("Дата ввода в эксплуатацию", commissioningDate.toTemplateDate())
        putTemplateField("Дата прихода", arrivalDate.toTemplateDate())
        putTemplateField("Дата списания", writeOffDate.toTemplateDate())
        putTemplateField("Доп. наименование", subName)
        putTemplateField("Единица измерения", measurementUnitName)
        putTemplateField("Инвентарный номер", inventoryNumber)
        putTemplateField("Категория", category)
        putTemplateField("Код", code)
        putTemplateField("Код номенклатуры", nomenclatureCode)
        putTemplateField("Код основного средства", fixedAssetCode)
        putTemplateField("Код ТН ВЭД", tnwed)
        putTemplateField("Комментарий", comment)
        // Uses the last location in the list, matching the LOCATION card row.
        putTemplateField("Местоположение", locationSyncEntity.toTemplateLocationName())
        putTemplateField("Модель", model)
        putTemplateField("МОЛ/Ответственный", molSyncEntity?.fullName)
        putTemplateField("На списание", forWriteOff.toTemplateBoolean())
        putTemplateField("Наименование", name)
        putTemplateField("Номенклатура", nomenclatureName)
        putTemplateField("Номенклатурная группа", nomenclatureGroupName)
        // Uses the last structural entry, preferring its catalogItemName over its name. This
        // differs from the STRUCTURAL card row, which reads only catalogItemName.
        putTemplateField("Подразделение", structuralSyncEntity.toTemplateStructuralName())
        putTemplateField("Проведен по БУ", registered.toTemplateBoolean())
        putTemplateField("Поставщик", providerName)
        putTemplateField("Производитель", producerName)
        putTemplateField("Промаркирован", marked.toTemplateBoolean())
        putTemplateField("Прослеживаемый", traceable.toTemplateBoolean())
        putTemplateField("Серийный номер", factoryNumber)
        // barcodeValue fills both this key and the CODE-128 key further down, so both are present
        // or absent together.
        putTemplateField("Сквозной штрихкод", barcodeValue)
        putTemplateField("Списан", writtenOff.toTemplateBoolean())
        putTemplateField("Статус", status?.name)
        putTemplateField("Счет БУ", invoiceNumber)
        putTemplateField("Тип имущества", equipmentTypeName)
        putTemplateField("Тип метки", labelTypeName)
        putTemplateField("Штрихкод (CODE-128)", barcodeValue)
        putTemplateField("Эксплуатирующий", exploitingSyncEntity?.fullName)
        putTemplateField("NFC", nfc)
        putTemplateField("RFID", rfidValue)
    }
}

/**
 * Adds the pair only when value has non-whitespace text. A blank value leaves any existing entry
 * for name untouched.
 */
private fun MutableMap<String, String>.putTemplateField(name: String, value: String?) {
    if (!value.isNullOrBlank()) put(name, value)
}

private fun Boolean.toTemplateBoolean(): String {
    return if (this) YES_VALUE else NO_VALUE
}

/**
 * Shared by the card's commissioningDate and the template dates, so both show the same format
 * produced by getDateFromMillis.
 */
private fun Long?.toTemplateDate(): String? {
    return getDateFromMillis(this)
}

/**
 * Returns null for a null or empty list, otherwise the last element's name.
 */
private fun List<LocationSyncEntity>?.toTemplateLocationName(): String? {
    return this?.lastOrNull()?.name
}

private fun List<StructuralSyncEntity>?.toTemplateStructuralName(): String? {
    return this?.lastOrNull()?.let { firstPrintValue(it.catalogItemName, it.name) }
}

/**
 * Returns the first argument with non-whitespace text, or null when none has any. Example: (null,
 * "", "Plant") gives "Plant", and (" ", null) gives null.
 */
private fun firstPrintValue(vararg values: String?): String? {
    return values.firstOrNull { !it.isNullOrBlank() }
}

/**
 * Reuses the domain object's inventoryRecordId when set. Otherwise a new random UUID is generated
 * on every call, so converting the same object twice without an id yields two different record
 * ids.
 */
fun AccountingObjectDomain.toInventoryRecordSyncEntity(
    inventoryId: String,
): InventoryRecordSyncEntity {
    // The embedded accountingObjectSyncEntity is left null. The record keeps only copies of the
    // name, serial number, inventory number, category and nomenclature number, which
    // toInventoryRecord reads back.
    return InventoryRecordSyncEntity(
        id = inventoryRecordId ?: UUID.randomUUID().toString(),
        cancel = this.cancel,
        inventoryId = inventoryId,
        accountingObjectId = this.id,
        inventoryStatus = this.inventoryStatus.name,
        comment = this.comment,
        manualInput = this.manualInput,
        insertDate = this.dateInsert,
        updateDate = this.updateDate,
        userInserted = this.userInserted,
        userUpdated = this.userUpdated,
        accountingObjectSyncEntity = null,
        readingDate = readingDate,
        manualInputReasonId = manualInputReason?.name,
        accountingObjectName = catalogItemName,
        accountingObjectFactoryNumber = factoryNumber,
        accountingObjectInventoryNumber = inventoryNumber,
        accountingObjectCategory = category,
        accountingObjectNomenclatureCode = nomenclatureNumber
    )
}

/**
 * Rebuilds a domain object from an inventory record. Fields other than the record's own and the
 * copied identifiers come from accountingObjectSyncEntity and are null or false when it is absent.
 */
fun InventoryRecordSyncEntity.toInventoryRecord(): AccountingObjectDomain {
    // Each row is added only when its source field is non-null, in the order serial number,
    // inventory number, category, nomenclature code, the same order as buildInventoryMainInfo.
    val mainInfos = buildList {
        accountingObjectFactoryNumber?.let {
            add(
                ObjectInfoDomain(
                    title = ManualType.SERIAL_NUMBER.titleId,
                    value = accountingObjectFactoryNumber ?: "Не назначено"
                )
            )
        }
        accountingObjectInventoryNumber?.let {
            add(
                ObjectInfoDomain(
                    title = ManualType.INVENTORY_NUMBER.titleId,
                    value = accountingObjectInventoryNumber ?: "Не назначено"
                )
            )
        }
        // The stored category must match a constant name of AccountingObjectCategory, or valueOf
        // throws IllegalArgumentException. The row shows the constant's value, not its name.
        accountingObjectCategory?.let {
            add(
                ObjectInfoDomain(
                    title = ManualType.ACCOUNTING_CATEGORY.titleId,
                    value = AccountingObjectCategory.valueOf(it).value ?: "Не назначено"
                )
            )
        }
        accountingObjectNomenclatureCode?.let {
            add(
                ObjectInfoDomain(
                    title = ManualType.NOMENCLATURE_CODE.titleId,
                    value = accountingObjectNomenclatureCode ?: "Не назначено"
                )
            )
        }
    }

    // A blank status becomes NOT_FOUND. Other text must match a constant name exactly, or valueOf
    // throws.
    val resolvedInventoryStatus = if (inventoryStatus.isNotBlank()) {
        InventoryAccountingObjectStatus.valueOf(inventoryStatus)
    } else {
        InventoryAccountingObjectStatus.NOT_FOUND
    }

    // The name fallback is the same placeholder used for unassigned card fields, and it fills both
    // catalogItemName and title.
    return AccountingObjectDomain(
        id = accountingObjectId,
        catalogItemName = accountingObjectName ?: "Не назначено",
        actualPrice = accountingObjectSyncEntity?.actualPrice,
        count = accountingObjectSyncEntity?.count,
        internalNumber = accountingObjectSyncEntity?.internalNumber,
        nomenclatureId = accountingObjectSyncEntity?.nomenclatureId,
        nomenclatureGroupId = accountingObjectSyncEntity?.nomenclatureGroupId,
        statusId = accountingObjectSyncEntity?.statusId,
        providerId = accountingObjectSyncEntity?.providerId,
        producerId = accountingObjectSyncEntity?.producerId,
        equipmentTypeId = accountingObjectSyncEntity?.equipmentTypeId,
        locationId = accountingObjectSyncEntity?.locationId,
        molId = accountingObjectSyncEntity?.molId,
        model = accountingObjectSyncEntity?.model,
        location = accountingObjectSyncEntity?.locationSyncEntity?.map { it.toLocationDomain() },
        structuralId = accountingObjectSyncEntity?.structuralId,
        plantId = accountingObjectSyncEntity?.plantId,
        storeId = accountingObjectSyncEntity?.storeId,
        balanceUnitId = accountingObjectSyncEntity?.balanceUnitId,
        subName = accountingObjectSyncEntity?.subName,
        code = accountingObjectSyncEntity?.code,
        writtenOff = accountingObjectSyncEntity?.writtenOff ?: false,
        commissioned = accountingObjectSyncEntity?.commissioned ?: false,
        registered = accountingObjectSyncEntity?.registered ?: false,
        traceable = accountingObjectSyncEntity?.traceable ?: false,
        invoiceNumber = accountingObjectSyncEntity?.invoiceNumber,
        nfc = accountingObjectSyncEntity?.nfc,
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = insertDate,
        updateDate = updateDate,
        labelTypeId = accountingObjectSyncEntity?.labelTypeId,
        title = accountingObjectName ?: "Не назначено",
        status = accountingObjectSyncEntity?.status?.toDomainStatus(),
        inventoryStatus = resolvedInventoryStatus,
        isBarcode = accountingObjectSyncEntity?.barcodeValue != null,
        rfidValue = accountingObjectSyncEntity?.rfidValue,
        barcodeValue = accountingObjectSyncEntity?.barcodeValue,
        factoryNumber = accountingObjectFactoryNumber,
        listMainInfo = mainInfos,
        listAdditionallyInfo = emptyList(),
        listHidedInfo = emptyList(),
        inventoryNumber = accountingObjectInventoryNumber,
        comment = comment,
        manualInput = manualInput,
        marked = accountingObjectSyncEntity?.marked ?: false,
        forWrittenOff = accountingObjectSyncEntity?.forWriteOff,
        exploitingId = accountingObjectSyncEntity?.exploitingEmployeeId,
        requiresRepair = accountingObjectSyncEntity?.requiresRepair ?: false,
        counterpartyId = accountingObjectSyncEntity?.counterpartyId,
        nomenclatureNumber = accountingObjectNomenclatureCode,
        category = accountingObjectCategory?.let { AccountingObjectCategory.valueOf(it).name },
        hasPhoto = accountingObjectSyncEntity?.hasPhoto,
        inventoryRecordId = this.id,
        readingDate = readingDate,
        manualInputReason = this.manualInputReasonId?.let { ManualInputReason.valueOf(it) },
    )
}

/**
 * Builds the same four inventory rows as toInventoryRecord, but from a domain object. Rows with
 * null sources are skipped, so an object with no serial number, inventory number, category or
 * nomenclature number gives an empty list.
 */
fun buildInventoryMainInfo(accountingObject: AccountingObjectDomain): List<ObjectInfoDomain> = with(accountingObject) {
    buildList {
        factoryNumber?.let {
            add(
                ObjectInfoDomain(
                    title = ManualType.SERIAL_NUMBER.titleId,
                    value = it
                )
            )
        }
        inventoryNumber?.let {
            add(
                ObjectInfoDomain(
                    title = ManualType.INVENTORY_NUMBER.titleId,
                    value = it
                )
            )
        }
        // category must hold an AccountingObjectCategory constant name, as written by
        // toInventoryRecord. Any other string makes valueOf throw IllegalArgumentException.
        category?.let {
            add(
                ObjectInfoDomain(
                    title = ManualType.ACCOUNTING_CATEGORY.titleId,
                    value = AccountingObjectCategory.valueOf(it).value
                )
            )
        }
        nomenclatureNumber?.let {
            add(
                ObjectInfoDomain(
                    title = ManualType.NOMENCLATURE_CODE.titleId,
                    value = it
                )
            )
        }
    }
}
