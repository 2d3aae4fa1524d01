/*
 * Converts between inventory list rows, the inventory creation entity and the document date row,
 * and formats a nullable timestamp as date-and-time text. The JvmName annotation fixes the
 * Java-facing class name for these top-level functions.
 */
@file:JvmName("InventoryViewKt")

package ru.ixvelin.union.inventories.presentation.view

import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis

/**
 * The fields map one to one, so an inventory date header can be shown with the document list's
 * date row.
 */
internal fun InventoryView.InventoryDateView.toDocumentDateView() =
    DocumentView.DocumentDateView(date, dayType, dateUi)

/**
 * Null creationDate or insertDate becomes 0L, so the row always holds numeric timestamps, and
 * documentInfo becomes params. For example, a null creationDate gives date 0L. Converting back
 * then yields creationDate 0L, not null.
 */
internal fun InventoryCreateDomain.toInventoryItemView(dateUi: String) =
    InventoryView.InventoryItemView(
        id,
        number,
        inventoryStatus,
        documentInfo,
        creationDate ?: 0L,
        insertDate ?: 0L,
        dateUi,
        userInserted,
        viewed,
        inventoryType,
        inventoryStartDate,
        inventoryEndDate,
        plannedStartDate,
        plannedEndDate,
        uniqueIdentifier,
        accountingObjectsCount,
        accountingObjectsFoundAndNewCount
    )

/**
 * This does not fully reverse toInventoryItemView. Fields the view lacks are reset to null or empty
 * lists, and date fills creationDate.
 */
internal fun InventoryView.InventoryItemView.toInventoryCreateDomain() =
    InventoryCreateDomain(
        id = id,
        number = number,
        inventoryStatus = inventoryStatus,
        creationDate = date,
        insertDate = insertDate,
        documentInfo = params,
        userInserted = userInserted,
        userUpdated = null,
        writeOffFilters = emptyList(),
        comment = null,
        inventoryEndDate = inventoryEndDate,
        inventoryStartDate = inventoryStartDate,
        inventoryType = type,
        inventoryBaseDocumentNumber = null,
        inventoryBaseDocumentDate = null,
        writtenOffFilters = emptyList(),
        viewed = viewed,
        plannedEndDate = plannedEndDate,
        plannedStartDate = plannedStartDate,
        uniqueIdentifier = uniqueIdentifier,
        accountingObjectsCount = accountingObjectsCount,
        accountingObjectsFoundAndNewCount = accountingObjectsFoundAndNewCount
    )

/**
 * A null receiver returns null early. Otherwise the result is the date text and the time text of
 * the same millis, joined by a middle dot with a space on each side.
 */
internal fun Long?.toDateTimeText(): String? {
    val value = this ?: return null
    return "${getStringDateFromMillis(value)} · ${getTimeFromMillis(value)}"
}
