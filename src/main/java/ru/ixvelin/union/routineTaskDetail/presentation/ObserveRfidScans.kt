/*
 * Groups RFID tag reads into lists with window(20, 300L) and forwards each list to
 * RfidScanCollector.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import ru.ixvelin.union.utils.flow.window

internal suspend fun observeRfidScans(fragment: RoutineTaskDetailFragment) {
    fragment.readerManager.rfidScanDataFlow
        .window(20, 300L)
        .collect(RfidScanCollector(fragment))
}
