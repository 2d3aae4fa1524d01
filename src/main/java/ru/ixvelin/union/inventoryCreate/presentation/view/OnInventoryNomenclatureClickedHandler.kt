/*
 * A callback that takes the clicked nomenclature item and wraps it in an
 * OnInventoryNomenclatureClicked intent. It then passes that intent to the fragment's accept
 * method, so the store receives the exact item that was chosen.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventory.domain.entity.InventoryNomenclatureDomain
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

private class OnInventoryNomenclatureClickedHandler(
    private val fragment: InventoryCreateComposeFragment,
) : (InventoryNomenclatureDomain) -> Unit {
    override fun invoke(nomenclature: InventoryNomenclatureDomain) =
        fragment.accept(InventoryCreateStore.Intent.OnInventoryNomenclatureClicked(nomenclature))
}
