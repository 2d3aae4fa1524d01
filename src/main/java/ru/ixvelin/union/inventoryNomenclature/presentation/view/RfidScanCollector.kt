/*
 * Groups the reader manager's RFID reads into lists with the window operator and forwards each
 * list to emitRfidBatch in turn.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import ru.ixvelin.union.utils.flow.window

internal suspend fun InventoryNomenclatureComposeFragment.collectRfidScans() {
    readerManager.rfidScanDataFlow
        .window(20, 300L, false)
        .collect { rfids -> emitRfidBatch(rfids) }
}
