/*
 * Converts between blind-inventory records in their sync form and the accounting-object domain
 * model, in both directions. Reading a record builds the object's info rows from the card
 * settings, taking each value from the nested accounting object when present, and rebuilds the
 * status and manual input reason from their stored enum names. Writing back stores those enums by
 * name, so the two directions agree for the same constant. Only record-level fields are written
 * back: the info rows and the marked and repair flags are not part of the sync entity built here.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.data

import com.example.union_sync_api.entity.BlindInventoryRecordSyncEntity
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.inventoryAccountingObject.domain.ManualInputReason
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import java.util.UUID

/**
 * The rows follow the order of cardSettings, not the order of the branches below, and a selected
 * setting that appears twice adds its row twice. For example, settings [BARCODE selected, MOL
 * unselected, INVENTORY_NUMBER selected] give two rows, with the barcode row first. When
 * accountingObjectSyncEntity is null, every selected row is still added, with an empty value and a
 * null cancel. Manual types not matched by a branch add nothing, even when selected.
 */
fun BlindInventoryRecordSyncEntity.toDomain(cardSettings: List<CardSettings>): AccountingObjectDomain {
    // Only the card fields selected in the settings are shown for the object
    val manualAccountingObjectList = buildList {
        cardSettings.forEach { item ->
            when (item.manualType) {
                ManualType.INVENTORY_NUMBER -> {
                    if (item.isSelected) add(
                        ObjectInfoDomain(
                            title = item.manualType.titleId,
                            value = accountingObjectSyncEntity?.inventoryNumber.orEmpty()
                        )
                    )
                }

                ManualType.SERIAL_NUMBER -> {
                    if (item.isSelected) add(
                        ObjectInfoDomain(
                            title = item.manualType.titleId,
                            value = accountingObjectSyncEntity?.factoryNumber.orEmpty()
                        )
                    )
                }

                // Only the last entry of the location list is shown. A null or empty list gives an
                // empty value and a null cancel rather than dropping the row.
                ManualType.LOCATION -> {
                    if (item.isSelected) add(
                        ObjectInfoDomain(
                            title = item.manualType.titleId,
                            value = accountingObjectSyncEntity?.locationSyncEntity?.lastOrNull()?.name.orEmpty(),
                            cancel = accountingObjectSyncEntity?.locationSyncEntity?.lastOrNull()?.cancel
                        )
                    )
                }

                // MOL, exploiting, organization and plant each read a single nested entity. That
                // entity's cancel flag is copied into the row next to its name.
                ManualType.MOL -> {
                    if (item.isSelected) add(
                        ObjectInfoDomain(
                            title = item.manualType.titleId,
                            value = accountingObjectSyncEntity?.molSyncEntity?.fullName.orEmpty(),
                            cancel = accountingObjectSyncEntity?.molSyncEntity?.cancel
                        )
                    )
                }

                ManualType.EXPLOITING -> {
                    if (item.isSelected) add(
                        ObjectInfoDomain(
                            title = item.manualType.titleId,
                            value = accountingObjectSyncEntity?.exploitingSyncEntity?.fullName.orEmpty(),
                            cancel = accountingObjectSyncEntity?.exploitingSyncEntity?.cancel
                        )
                    )
                }

                ManualType.ORGANIZATION -> {
                    if (item.isSelected) add(
                        ObjectInfoDomain(
                            title = item.manualType.titleId,
                            value = accountingObjectSyncEntity?.organizationSyncEntity?.catalogItemName.orEmpty(),
                            cancel = accountingObjectSyncEntity?.organizationSyncEntity?.cancel
                        )
                    )
                }

                ManualType.PLANT_FROM -> {
                    if (item.isSelected) add(
                        ObjectInfoDomain(
                            title = item.manualType.titleId,
                            value = accountingObjectSyncEntity?.plantSyncEntity?.catalogItemName.orEmpty(),
                            cancel = accountingObjectSyncEntity?.plantSyncEntity?.cancel
                        )
                    )
                }

                // Like location, structural takes only the last list entry, and it falls back to
                // empty text when the list is null or empty.
                ManualType.STRUCTURAL -> {
                    if (item.isSelected) add(
                        ObjectInfoDomain(
                            title = item.manualType.titleId,
                            value = accountingObjectSyncEntity?.structuralSyncEntity?.lastOrNull()?.catalogItemName.orEmpty(),
                            cancel = accountingObjectSyncEntity?.structuralSyncEntity?.lastOrNull()?.cancel
                        )
                    )
                }

                // As with the inventory and serial number rows, no cancel argument is passed here,
                // so the row keeps ObjectInfoDomain's default.
                ManualType.BARCODE -> {
                    if (item.isSelected) add(
                        ObjectInfoDomain(
                            title = item.manualType.titleId,
                            value = accountingObjectSyncEntity?.barcodeValue.orEmpty()
                        )
                    )
                }

                else -> {}
            }
        }
    }

    // A stored status name must match an InventoryAccountingObjectStatus constant exactly, or
    // valueOf throws; a null status falls back to NEW. The same holds for the manual input reason,
    // which stays null when absent.
    return AccountingObjectDomain(
        id = accountingObjectId ?: "",
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        dateInsert = insertDate,
        updateDate = updateDate,
        inventoryStatus = inventoryRecordStatusId?.let { status ->
            InventoryAccountingObjectStatus.valueOf(status)
        } ?: InventoryAccountingObjectStatus.NEW,
        listMainInfo = manualAccountingObjectList,
        inventoryRecordId = id,
        comment = comment,
        blindInventoryId = blindInventoryId,
        marked = accountingObjectSyncEntity?.marked ?: false,
        requiresRepair = accountingObjectSyncEntity?.requiresRepair ?: false,
        title = this.catalogItemName,
        readingDate = readingDate,
        manualInput = manualInput,
        manualInputReason = manualInputReasonId?.let { reason ->
            ManualInputReason.valueOf(reason)
        },
    )
}

fun AccountingObjectDomain.toSyncEntity() = BlindInventoryRecordSyncEntity(
    id = inventoryRecordId ?: UUID.randomUUID().toString(),
    cancel = false,
    insertDate = dateInsert,
    updateDate = updateDate,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    accountingObjectId = id,
    inventoryRecordStatusId = inventoryStatus.name,
    comment = comment,
    blindInventoryId = blindInventoryId,
    manualInputReasonId = manualInputReason?.name,
    manualInput = manualInput,
    readingDate = readingDate
)
