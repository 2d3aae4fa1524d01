/*
 * A callback that wraps the new page index in an OnPageChanged intent and sends it to the
 * fragment's accept method, unchanged.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

private class OnPageChangedHandler(
    private val fragment: InventoryCreateComposeFragment,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        fragment.accept(InventoryCreateStore.Intent.OnPageChanged(page))
    }
}
