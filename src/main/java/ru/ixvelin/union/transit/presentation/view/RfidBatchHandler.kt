package ru.ixvelin.union.transit.presentation.view

import ru.ixvelin.union.transit.presentation.store.TransitStore

/**
 * Обработка пачки сканов RFID: передаёт интент в стор.
 */
internal class RfidBatchHandler(
    private val fragment: TransitComposeFragment,
    private val rfids: List<String>
) {

    /**
     * Sends the whole batch as one intent, so the store receives RFIDs grouped, not one by one.
     */
    fun handle() {
        fragment.accept(TransitStore.Intent.HandleNewRfids(rfids))
    }
}
