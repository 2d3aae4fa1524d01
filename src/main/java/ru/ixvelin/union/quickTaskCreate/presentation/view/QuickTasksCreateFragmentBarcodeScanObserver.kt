/*
 * Forwards scanned barcodes to the quick task creation store, but only while the reader is in
 * barcode mode; barcodes arriving in any other mode are dropped.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore

/**
 * Наблюдатель штрихкодов фрагмента "Быстрые задания: Создание".
 */
internal class QuickTasksCreateFragmentBarcodeScanObserver(
    private val fragment: QuickTasksCreateFragment,
) {
    suspend operator fun invoke() {
        fragment.readerManager.barcodeScanDataFlow.collect { barcode ->
            if (fragment.readerManager.readMode.value == ReadMode.BARCODE) {
                // The intent is sent on the main dispatcher, whatever dispatcher the barcode flow
                // emits on.
                withContext(Dispatchers.Main) {
                    fragment.accept(
                        QuickTasksCreateStore.Intent.OnNewAccountingObjectBarcodeHandled(barcode = barcode)
                    )
                }
            }
        }
    }
}
