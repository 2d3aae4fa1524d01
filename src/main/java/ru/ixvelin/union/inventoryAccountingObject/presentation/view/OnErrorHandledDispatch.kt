/*
 * Holds a fragment and a throwable so that a later dispatch call hands the throwable to the
 * fragment as an OnErrorHandled intent.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore

class OnErrorHandledDispatch(
    private val fragment: InventoryAccountingObjectComposeFragment,
    private val throwable: Throwable
) {

    fun dispatch() {
        fragment.accept(InventoryAccountingObjectStore.Intent.OnErrorHandled(throwable))
    }
}
