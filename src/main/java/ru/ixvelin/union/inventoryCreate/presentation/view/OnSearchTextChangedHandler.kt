/*
 * A callback that wraps each new search text in an OnSearchTextChanged intent and sends it to the
 * fragment's accept method, unchanged.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

private class OnSearchTextChangedHandler(
    private val fragment: InventoryCreateComposeFragment,
) : (String) -> Unit {
    override fun invoke(text: String) =
        fragment.accept(InventoryCreateStore.Intent.OnSearchTextChanged(text))
}
