package ru.ixvelin.union.transit.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * FlowCollector для пачек сканов RFID.
 * Переключает корутину на Main и передаёт список RFID в [RfidBatchHandler].
 */
internal class RfidBatchEmitter(
    private val fragment: TransitComposeFragment
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        // accept always runs on Main whatever dispatcher collects; emit suspends until it returns,
        // so batches are handled one at a time.
        withContext(Dispatchers.Main) {
            rfidHandler(value).handle()
        }
    }

    private fun rfidHandler(value: List<String>) =
        RfidBatchHandler(fragment, value)
}
