/*
 * Suspends while the reader's read-mode flow runs, handing each value to ScanModeCollector.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

internal suspend fun observeReadMode(fragment: RoutineTaskDetailFragment) {
    fragment.readerManager.readMode.collect(ScanModeCollector(fragment))
}
