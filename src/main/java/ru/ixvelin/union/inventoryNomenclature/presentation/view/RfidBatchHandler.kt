/*
 * Drops repeated tags from a batch, keeping first-seen order, and sends the rest to accept as
 * OnNewRfidHandled; for example, [A, B, A] becomes [A, B].
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore

internal suspend fun InventoryNomenclatureComposeFragment.handleRfidBatch(rfids: List<String>) {
    accept(InventoryNomenclatureStore.Intent.OnNewRfidHandled(rfids.distinct()))
}
