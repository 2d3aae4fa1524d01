/*
 * Sends each RFID value from the reader manager's flow to the fragment's store as the same scan
 * intent used for barcodes, switching to the main thread for each dispatch.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore

/**
 * Подписка на сканирование RFID: [AccountingObjectDetailStore.Intent.OnScanHandled].
 */
internal class RfidScanObserver(
    private val fragment: AccountingObjectDetailComposeFragment
) {
    suspend operator fun invoke() {
        fragment.readerManager.rfidScanDataFlow.collect { rfid ->
            withContext(Dispatchers.Main) {
                // Unlike the barcode path, the reader is not stopped here.
                fragment.accept(AccountingObjectDetailStore.Intent.OnScanHandled(rfid))
            }
        }
    }
}
