/*
 * Forwards a TransitStore intent's NFC reader result to TransitExecutor.onNfcReaderClose.
 */
package ru.ixvelin.union.transit.presentation.store

internal class NfcReaderCloseAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val  intent: TransitStore.Intent,
){
    suspend operator fun invoke() {
            // The cast throws ClassCastException for any intent other than OnNfcReaderClose.
            executor.onNfcReaderClose(
                (intent as TransitStore.Intent.OnNfcReaderClose).nfcReaderResult
            )

    }
}
