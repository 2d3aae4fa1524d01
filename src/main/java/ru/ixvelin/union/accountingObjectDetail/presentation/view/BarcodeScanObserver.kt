/*
 * Sends every barcode from the reader manager's flow to the fragment's store as a scan intent,
 * then stops barcode reading. Both calls run on the main thread.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore

/**
 * Подписка на сканирование штрихкода: [AccountingObjectDetailStore.Intent.OnScanHandled], затем остановка сканера.
 */
internal class BarcodeScanObserver(
    private val fragment: AccountingObjectDetailComposeFragment
) {
    /**
     * Suspends for as long as the flow emits and returns only when the flow completes or the
     * calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        fragment.readerManager.barcodeScanDataFlow.collect { barcode ->
            withContext(Dispatchers.Main) {
                fragment.accept(AccountingObjectDetailStore.Intent.OnScanHandled(barcode))
                // Stopping comes after the intent is sent, so the store receives the barcode
                // before the scanner halts.
                fragment.scannerManager.stopOperation(ReadMode.BARCODE)
            }
        }
    }
}
