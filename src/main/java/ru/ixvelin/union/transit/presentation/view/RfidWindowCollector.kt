package ru.ixvelin.union.transit.presentation.view

import ru.ixvelin.union.utils.flow.window

/**
 * Подписка на поток RFID, собранный в пачки оператором window.
 */
internal class RfidWindowCollector(
    private val fragment: TransitComposeFragment
) {

    suspend fun collectRfids() {
        // window turns single RFID reads into lists, so the emitter gets batches rather than each
        // read.
        fragment.readerManager.rfidScanDataFlow
            .window(20, 300L, false)
            .collect(batchEmitter())
    }

    private fun batchEmitter() = RfidBatchEmitter(fragment)
}
