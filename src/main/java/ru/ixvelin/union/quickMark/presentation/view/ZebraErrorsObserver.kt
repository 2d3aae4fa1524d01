/*
 * Suspends collecting the reader's Zebra error stream, showing each message as a toast.
 */
package ru.ixvelin.union.quickMark.presentation.view

internal class ZebraErrorsObserver(
    private val host: QuickMarkComposeFragment,
) {
    suspend fun observe() {
        host.readerManager.zebraErrors.collect(ZebraErrorCollector(host))
    }
}
