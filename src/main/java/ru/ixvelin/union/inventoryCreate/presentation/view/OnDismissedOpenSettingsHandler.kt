/*
 * A no-argument callback that first sends the OnDismissed store intent to the fragment, then opens
 * the app settings through the fragment's permissionUtils.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

private class OnDismissedOpenSettingsHandler(
    private val fragment: InventoryCreateComposeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.accept(InventoryCreateStore.Intent.OnDismissed)
        fragment.permissionUtils.openAppSettings()
    }
}
