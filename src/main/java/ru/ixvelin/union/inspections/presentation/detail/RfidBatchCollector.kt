/*
 * Sends each RFID batch as an OnScanData intent, minus tags already in the shared seen set.
 */
package ru.ixvelin.union.inspections.presentation.detail

import kotlinx.coroutines.flow.FlowCollector
import reader.ReadMode

/**
 * Обрабатывает батч RFID-меток из `readerManager`, если бутшит не открыт.
 */
class RfidBatchCollector(
    private val fragment: InspectionDetailsFragment,
    private val mode: ReadMode,
    private val seenRfids: MutableSet<String>
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        // Checked first, so tags in an ignored batch are not recorded as seen.
        if (fragment.isReaderSheetOpen()) return

        // For example, with seen {A}, batch [A,B,B] yields [B], because add returns false for
        // repeats.
        val unique = value.filter { seenRfids.add(it) }
        if (unique.isEmpty()) return

        fragment.accept(InspectionDetailsStore.Intent.OnScanData(mode, unique))
    }
}
