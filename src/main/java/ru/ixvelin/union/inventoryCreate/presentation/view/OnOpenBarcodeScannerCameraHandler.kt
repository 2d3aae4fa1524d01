/*
 * A no-argument callback that sends the OnOpenBarcodeScannerCamera store intent to the fragment's
 * accept method each time it is invoked.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

private class OnOpenBarcodeScannerCameraHandler(
    private val fragment: InventoryCreateComposeFragment,
) : () -> Unit {
    override fun invoke() =
        fragment.accept(InventoryCreateStore.Intent.OnOpenBarcodeScannerCamera)
}
