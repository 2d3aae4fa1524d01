/*
 * Switches to the main dispatcher, then passes one batch of RFID reads to handleRfidBatch,
 * suspending until it returns.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InventoryNomenclatureComposeFragment.emitRfidBatch(rfids: List<String>) {
    withContext(Dispatchers.Main) {
        handleRfidBatch(rfids)
    }
}
