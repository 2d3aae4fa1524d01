/*
 * Declares an internal object that can be called with an AccountingObjectDomain through operator
 * invoke.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal object InventoryCreateScreenPreview7 {
    operator fun invoke(accountingObject: AccountingObjectDomain) {
    }
}
