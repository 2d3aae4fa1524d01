/*
 * Binds one item to a status listener, so each call of this no-argument function forwards that
 * same item.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal class InventoryAOScreenKtContentStatusClick(
    private val onStatusClickListener: (AccountingObjectDomain) -> Unit,
    private val item: AccountingObjectDomain
) : Function0<Unit> {
    override fun invoke() = onStatusClickListener(item)
}
