/*
 * Forwards each barcode scanned by the fragment's reader manager to the fragment as an
 * OnNewBarcodeHandled intent.
 */
package ru.ixvelin.union.quickMark.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal class BarcodeScanObserver(private val fragment: QuickMarkComposeFragment) {
    suspend fun run() {
        fragment.readerManager.barcodeScanDataFlow.collect { barcode ->
            withContext(Dispatchers.Main) {
                fragment.accept(QuickMarkStore.Intent.OnNewBarcodeHandled(barcode))
            }
        }
    }
}
