package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor

/**
 * Отмечает объект с указанной записью инвентаризации:
 * - проставляет логин текущего пользователя и время изменения
 * - помечает объект как изменённый и удалённый из инвентаризации
 */
suspend fun removeAccountingObjectBlock(
    accountingObjects: List<AccountingObjectDomain>,
    authMainInteractor: AuthMainInteractor,
    inventoryRecordId: String
): List<AccountingObjectDomain> {
    val updated = accountingObjects.toMutableList()
    // Only the first object with this record id is marked; later duplicates stay untouched.
    val idx = updated.indexOfFirst { it.inventoryRecordId == inventoryRecordId }
    // With no matching record the copy is returned unchanged, so callers always get a new list.
    if (idx < 0) return updated

    val obj = updated[idx]
    // время фиксируется до запроса логина
    val timestamp = System.currentTimeMillis()
    val login = authMainInteractor.getLogin()

    updated[idx] = obj.copy(
        userUpdated = login,
        updateDate = timestamp,
        isSendToServer = true,
        cancel = true,
    )

    return updated
}
