/*
 * Converts synced reserve records into ReservesDomain objects for on-screen cards and label
 * printing. The list overload sends each entity through the single-entity mapper. That mapper
 * walks the card settings in order and, for each selected manual type it handles, adds a
 * title/value row, using a placeholder when the source value is missing. It then resolves the item
 * count and builds the domain object. The same count goes to toPrintTemplateFields, which fills a
 * map of template field names to non-blank values with the help of the small helpers at the end.
 */
package ru.ixvelin.union.reserves.data.mapper

import com.example.union_sync_api.entity.ReserveSyncEntity

import java.math.BigDecimal

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/**
 * Printed for the traceable flag, so the "Прослеживаемый" template field is present for every
 * reserve.
 */
private const val YES_VALUE = "Да"
private const val NO_VALUE = "Нет"

/**
 * The same countForRecord applies to every element, so a non-null value replaces each entity's own
 * count across the whole list.
 */
fun List<ReserveSyncEntity>.toDocumentDomain(
    countForRecord: BigDecimal? = null,
    cardSettings: List<CardSettings>,
): List<ReservesDomain> = map { it.toDocumentDomain(countForRecord, cardSettings) }

fun ReserveSyncEntity.toDocumentDomain(
    countForRecord: BigDecimal?,
    cardSettings: List<CardSettings>,
): ReservesDomain {
    // Rows follow the order of cardSettings. Unselected settings and manual types without a branch
    // below add nothing. A manual type repeated in cardSettings yields a repeated row.
    val newItemList = mutableListOf<ObjectInfoDomain>()
    cardSettings.forEach {
        when (it.manualType) {
            ManualType.PLANT -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = plantSyncEntity?.catalogItemName
                            ?: "Не назначено",
                        cancel = plantSyncEntity?.cancel
                    ).also { newItemList.add(it) }
                }
            }

            ManualType.ORGANIZATION -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = balanceUnitSyncEntity?.catalogItemName
                            ?: "Не назначено",
                        cancel = balanceUnitSyncEntity?.cancel
                    ).also { newItemList.add(it) }
                }
            }

            ManualType.MOL -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = molSyncEntity?.catalogItemName
                            ?: "Не назначено",
                        cancel = molSyncEntity?.cancel
                    ).also { newItemList.add(it) }
                }
            }

            // The value is read from the nested store, so a null storeSyncEntity or a null store
            // both give the placeholder with a null cancel.
            ManualType.STORE_FROM -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = storeSyncEntity?.store?.catalogItemName
                            ?: "Не назначено",
                        cancel = storeSyncEntity?.store?.cancel
                    ).also { newItemList.add(it) }
                }
            }

            ManualType.STRUCTURAL -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = structuralSyncEntity?.name ?: "Не назначено",
                        cancel = structuralSyncEntity?.cancel
                    ).also { newItemList.add(it) }
                }
            }

            // The category id is matched against ReceptionItemCategory constant names. A null or
            // unknown id falls back to the placeholder. This row carries no cancel flag.
            ManualType.RECEPTION_CATEGORY -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = receptionItemCategoryId.toReceptionCategoryName()
                            ?: "Не назначено"
                    ).also { newItemList.add(it) }
                }
            }

            // The stored cost string is shown as is. Unlike the print template, no total is
            // derived from unitPrice here.
            ManualType.TOTAL_PRICE -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = cost ?: "Не назначено"
                    ).also { newItemList.add(it) }
                }
            }

            ManualType.UNIT_PRICE -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = unitPrice ?: "Не назначено"
                    ).also { newItemList.add(it) }
                }
            }

            ManualType.PROJECT -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = projectsSyncEntity?.catalogItemName
                            ?: "Не назначено",
                        cancel = projectsSyncEntity?.cancel
                    ).also { newItemList.add(it) }
                }
            }

            // Only the last location in the list is used. An empty or null list gives the
            // placeholder.
            ManualType.LOCATION -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = locationSyncEntity?.lastOrNull()?.name
                            ?: "Не назначено",
                        cancel = locationSyncEntity?.lastOrNull()?.cancel
                    ).also { newItemList.add(it) }
                }
            }

            ManualType.NOMENCLATURE_CODE -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = nomenclatureSyncEntity?.code
                            ?: "Не назначено"
                    ).also { newItemList.add(it) }
                }
            }

            ManualType.SERIAL_NUMBER -> {
                if (it.isSelected) {
                    ObjectInfoDomain(
                        title = it.manualType.titleId,
                        value = serialNumber
                            ?: "Не назначено"
                    ).also { newItemList.add(it) }
                }
            }

            else -> {}
        }
    }

    // The count takes countForRecord first, then the entity's count, then zero. For example, a
    // null override with count 3 gives 3, and the print fields receive the same value.
    return ReservesDomain(
        id = id,
        name = name,
        count = countForRecord ?: count ?: BigDecimal.ZERO,
        barcode = barcodeValue,
        nomenclatureId = nomenclatureId,
        labelTypeId = labelTypeId,
        objectInfo = newItemList,
        inventoryItemParty = consignment,
        unitPrice = unitPrice,
        bookkeepingInvoice = bookkeepingInvoice,
        bookkeepingInvoiceId = bookkeepingInvoiceId,
        nomenclatureName = nomenclatureSyncEntity?.name ?: "Не назначено",
        labelTypeName = labelType?.name ?: "Не назначено",
        nomenclatureCode = nomenclatureSyncEntity?.code,
        serialNumber = serialNumber,
        rfid = rfid,
        nfc = nfc,
        printTemplateFields = toPrintTemplateFields(
            countForRecord ?: count ?: BigDecimal.ZERO
        )
    )
}

/**
 * Keys are the field names a print template looks up. A field whose value is null or blank is left
 * out of the map rather than stored empty. barcodeValue is placed under three keys, one per
 * barcode field.
 */
private fun ReserveSyncEntity.toPrintTemplateFields(itemsCount: BigDecimal): Map<String, String> =
    buildMap {
        putTemplateField(
            "Организация",
            firstPrintValue(balanceUnitSyncEntity?.catalogItemName, balanceUnitSyncEntity?.name)
        )
        putTemplateField("Доп. наименование", subName)
        putTemplateField("Единица измерения", measurementUnitName)
        putTemplateField(
            "Категория",
            firstPrintValue(categoryName, receptionItemCategoryId.toReceptionCategoryName())
        )
        putTemplateField("Код номенклатуры", nomenclatureSyncEntity?.code)
        putTemplateField("Код ТН ВЭД", tnwed)
        // toPlainString avoids exponent notation. Because the resulting string is never blank,
        // this key is always present.
        putTemplateField("Количество", itemsCount.toPlainString())
        putTemplateField("МОЛ/Ответственный", molSyncEntity?.fullName)
        putTemplateField("Местополжение", locationSyncEntity?.lastOrNull()?.name)
        putTemplateField("Наименование", name)
        putTemplateField(
            "Номенклатура",
            firstPrintValue(nomenclatureSyncEntity?.name, nomenclatureSyncEntity?.catalogItemName)
        )
        putTemplateField("Номенклатурная групп", nomenclatureGroupName)
        putTemplateField("Партия", consignment)
        putTemplateField(
            "Подразредение",
            firstPrintValue(structuralSyncEntity?.catalogItemName, structuralSyncEntity?.name)
        )
        putTemplateField("Серийный номер", serialNumber)
        putTemplateField("Прослеживаемый", traceable.toTemplateBoolean())
        putTemplateField("Сквозвной штрихкод", barcodeValue)
        // The stored cost wins when it is non-blank. Otherwise the total is derived, e.g.
        // unitPrice "12,50" with count 4 gives "50".
        putTemplateField("Стоимость", firstPrintValue(cost, calculateTotalPrice(unitPrice, itemsCount)))
        putTemplateField("Счет БУ", bookkeepingInvoice)
        putTemplateField("Тип имущества", equipmentTypeName)
        putTemplateField(
            "Тип метки",
            firstPrintValue(labelType?.name, labelType?.catalogItemName)
        )
        putTemplateField("Цена", unitPrice)
        putTemplateField("Штрихкод (EAN-13)", barcodeValue)
        putTemplateField("Штрихкод (CODE-128)", barcodeValue)
    }

private fun MutableMap<String, String>.putTemplateField(name: String, value: String?) {
    // Blank strings are treated like null, so whitespace-only source values never reach a
    // template.
    value?.takeIf(String::isNotBlank)?.let { this[name] = it }
}

/**
 * valueOf throws for a name that matches no constant; runCatching turns that into null, just like
 * a null id.
 */
private fun String?.toReceptionCategoryName(): String? =
    this?.let { runCatching { ReceptionItemCategory.valueOf(it).title }.getOrNull() }

private fun Boolean.toTemplateBoolean(): String = if (this) YES_VALUE else NO_VALUE

/**
 * Replacing the comma lets a decimal comma parse: "12,50" becomes 12.50. Times 4 that is 50.00,
 * stripTrailingZeros makes it 5E+1, and toPlainString prints "50". A string that still fails to
 * parse yields null, and the field is then skipped.
 */
private fun calculateTotalPrice(unitPrice: String?, count: BigDecimal): String? =
    unitPrice
        ?.replace(",", ".")
        ?.toBigDecimalOrNull()
        ?.multiply(count)
        ?.stripTrailingZeros()
        ?.toPlainString()

/**
 * Returns the first candidate that is neither null nor blank, in argument order. If all are empty
 * it returns null, which putTemplateField then drops.
 */
private fun firstPrintValue(vararg values: String?): String? =
    values.firstOrNull { !it.isNullOrBlank() }
