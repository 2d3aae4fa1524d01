/*
 * A callback that takes the accounting object whose status was clicked and wraps it in an
 * OnStatusClicked intent. It then passes that intent to the fragment's accept method, so the store
 * knows which object was clicked.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

private class OnStatusClickedHandler(
    private val fragment: InventoryCreateComposeFragment,
) : (AccountingObjectDomain) -> Unit {
    override fun invoke(accountingObject: AccountingObjectDomain) =
        fragment.accept(InventoryCreateStore.Intent.OnStatusClicked(accountingObject))
}
