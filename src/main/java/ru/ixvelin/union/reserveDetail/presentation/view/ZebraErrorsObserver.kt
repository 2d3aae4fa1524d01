/*
 * Feeds the zebraErrors flow of the fragment's reader manager into a ZebraErrorCollector.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

private class ZebraErrorsObserver(private val fragment: ReserveDetailComposeFragment) {
    suspend fun observe() {
        // Suspends until the flow ends or the calling coroutine is cancelled.
        fragment.readerManager.zebraErrors.collect(ZebraErrorCollector(fragment))
    }
}
