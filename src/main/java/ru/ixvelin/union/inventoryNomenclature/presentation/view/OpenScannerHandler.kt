/*
 * Passes the OnOpenBarcodeScannerCamera store intent, which carries no data, to the fragment's
 * accept.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore

internal suspend fun InventoryNomenclatureComposeFragment.openBarcodeScannerCamera() {
    accept(InventoryNomenclatureStore.Intent.OnOpenBarcodeScannerCamera)
}
