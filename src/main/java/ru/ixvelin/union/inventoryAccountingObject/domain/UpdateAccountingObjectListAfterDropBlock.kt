package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

/**
 * Возвращает обновлённый список ОС после сброса.
 * Правила:
 * - новые объекты (NEW) удаляются из списка.
 * - если отфильтрованный список пуст — все FOUND помечаем NOT_FOUND.
 * - если он не пуст — помечаем NOT_FOUND объекты, чьи id есть среди FOUND отфильтрованного списка.
 * - статусы меняются только при наличии разрешения.
 */
fun updateAccountingObjectListAfterDropBlock(
    oldList: List<AccountingObjectDomain>,
    filteredList: List<AccountingObjectDomain>,
    isChangeStatusPermission: Boolean
): List<AccountingObjectDomain> {
    // oldList itself is never changed; all edits go to this copy.
    val updated = oldList.toMutableList()

    // 1) Удаляем новые (NEW)
    val newToRemove = oldList
        .filter { it.inventoryStatus == InventoryAccountingObjectStatus.NEW }
    // removeAll drops every element equal to a NEW object, by equals rather than by identity.
    updated.removeAll(newToRemove)

    // 2) id объектов FOUND из отфильтрованного списка
    val selectedIds = if (filteredList.isNotEmpty()) {
        filteredList
            .filter { it.inventoryStatus == InventoryAccountingObjectStatus.FOUND }
            .map { it.id }
    } else {
        emptyList()
    }

    // 3) Пробегаем и обновляем оставшиеся объекты
    for (i in updated.indices) {
        val accountingObject = updated[i]

        val shouldRemoveStatusHere =
            if (filteredList.isNotEmpty()) {
                // Matching is by id alone, so an object is reset whatever its own status in
                // oldList.
                selectedIds.isNotEmpty() && selectedIds.contains(accountingObject.id) && isChangeStatusPermission
            } else {
                // An empty filtered list means every FOUND object is reset.
                accountingObject.inventoryStatus == InventoryAccountingObjectStatus.FOUND && isChangeStatusPermission
            }

        // Without permission no status changes, and only the NEW objects are dropped.
        if (shouldRemoveStatusHere) {
            updated[i] = accountingObject.copy(
                updateDate = System.currentTimeMillis(),
                inventoryStatus = InventoryAccountingObjectStatus.NOT_FOUND,
                isSendToServer = true
            )
        }
    }

    return updated
}
