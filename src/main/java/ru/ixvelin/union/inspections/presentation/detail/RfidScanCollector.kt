/*
 * Groups the reader manager's RFID stream with window and hands each resulting list to an
 * RfidBatchCollector that shares the caller's seen set.
 */
package ru.ixvelin.union.inspections.presentation.detail

import kotlinx.coroutines.CoroutineScope
import reader.ReadMode
import ru.ixvelin.union.utils.flow.window

/**
 * Собирает RFID-метки батчами через `window(...)`.
 */
class RfidScanCollector(
    private val fragment: InspectionDetailsFragment,
    private val mode: ReadMode,
    private val seenRfids: MutableSet<String>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val batchedFlow = fragment.readerManager.rfidScanDataFlow.window(
            20,
            300L,
            true
        )

        // Suspends until the windowed flow ends or the coroutine is cancelled, and the seen set is
        // mutated in place across batches.
        batchedFlow.collect(
            RfidBatchCollector(
                fragment = fragment,
                mode = mode,
                seenRfids = seenRfids
            )
        )
    }
}
