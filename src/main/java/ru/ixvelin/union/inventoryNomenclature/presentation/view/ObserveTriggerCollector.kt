/*
 * Suspending wrapper that delegates trigger-press handling to observeTriggerPress.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

internal suspend fun InventoryNomenclatureComposeFragment.collectTriggerPress() {
    observeTriggerPress()
}
