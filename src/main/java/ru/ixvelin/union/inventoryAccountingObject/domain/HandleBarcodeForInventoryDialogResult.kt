package ru.ixvelin.union.inventoryAccountingObject.domain

import java.util.UUID
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.data.mapper.buildInventoryMainInfo
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

/**
 * Обработка штрихкода для диалога инвентаризации
 */
internal suspend fun handleBarcodeForInventoryDialogResult(
    accountingObjects: List<AccountingObjectDomain>,
    interactor: InventoryAccountingObjectInteractor,
    isManualInput: Boolean,
    barcode: String,
    isAddNew: Boolean,
): InventoryAOByBarcodeDialog {

    // Если есть в списке подлежащее инвентаризации
    accountingObjects
        .filter { it.inventoryStatus != InventoryAccountingObjectStatus.NOT_FOUND }
        .firstOrNull {
            // Case-insensitive match. An object with a null barcodeValue never matches. This pass
            // runs first, so if a barcode also occurs among NOT_FOUND objects, the found result
            // wins.
            it.barcodeValue?.lowercase() == barcode.lowercase()
        }?.let {
            return InventoryAOByBarcodeDialog(
                message = R.string.object_is_found,
                dialogType = AlertType.INVENTORY_AO_FOUND,
            )
        }

    // Если ищем среди помеченных не найденными
    val contains = accountingObjects
        .filter { it.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND }
        .firstOrNull {
            it.barcodeValue?.lowercase() == barcode.lowercase()
        }

    if (contains != null) {
        // Keeps the stored comment in the dialog. dateUpdate and inventoryDate are read separately
        // and may differ by a millisecond.
        val copy = contains.copy(
            updateDate = System.currentTimeMillis(),
            userUpdated = interactor.authMainInteractor.getLogin(),
            readingDate = System.currentTimeMillis(),
            manualInput = isManualInput,
        )
        return InventoryAOByBarcodeDialog(
            message = R.string.object_founding,
            dialogType = AlertType.INVENTORY_AO_NOT_FOUND,
            accountingObjectDomain = copy,
            comment = contains.comment,
            isManualInput = isManualInput,
        )
    }

    // Если есть в карточках не инвентаризованного объект учета
    val domainResult = interactor.accountingObjectRepository.getAccountingObjectsByBarcode(barcode = barcode, withMedia = false)
        ?: return InventoryAOByBarcodeDialog(
            message = R.string.object_unknown,
            dialogType = AlertType.UNKNOWN_OBJECT,
            accountingObjectDomain = null,
        )

    // Each call draws a fresh random UUID, so two scans of the same card barcode yield two entries
    // with different inventoryRecordId. The repository lookup never asks for media, and only the
    // copy gets the caller's manual-input flag.
    val domain = domainResult.copy(
        inventoryRecordId = UUID.randomUUID().toString(),
        inventoryStatus = InventoryAccountingObjectStatus.NEW,
        updateDate = System.currentTimeMillis(),
        listMainInfo = buildInventoryMainInfo(domainResult),
        readingDate = System.currentTimeMillis(),
        userUpdated = interactor.authMainInteractor.getLogin(),
        manualInput = isManualInput,
    )
    return InventoryAOByBarcodeDialog(
        message = R.string.object_is_add_new,
        dialogType = AlertType.ADD_NEW,
        accountingObjectDomain = domain,
        isManualInput = isManualInput,
    )
}
