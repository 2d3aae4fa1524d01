/*
 * Starts three coroutines in the caller's scope: one watches the trigger press, and two collect
 * barcode and RFID reads from the fragment's reader manager and pass them to the store as intents
 * on the main thread. invoke returns once all three are launched, and they run until that scope is
 * cancelled.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore
import ru.ixvelin.union.utils.flow.window

/**
 * функция объявляет скоуп испускания данных со сканера
 * */
internal class ObserveScanningScope(
    private val fragment: MountingDetailFragment,
) {
    /**
     * запустить у переданного скоупа испускание данных со сканера
     * */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { fragment.observeTriggerPress() }
        scope.launch {
            fragment.readerManager.barcodeScanDataFlow.collect {
                // в бизнес-логику отдаем отдельную ивент
                withContext(Dispatchers.Main) {
                    // The collector suspends here, so the next barcode waits until accept returns.
                    fragment.accept(MountingDetailStore.Intent.OnNewAccountingObjectBarcodeHandled(it))
                }
            }
        }
        scope.launch {
            // RFID reads go through window(20, 300L, false), so the intent receives that
            // operator's output rather than each raw read.
            fragment.readerManager.rfidScanDataFlow.window(20, 300L, false).collect {
                withContext(Dispatchers.Main) {
                    fragment.accept(MountingDetailStore.Intent.OnNewAccountingObjectRfidHandled(it))
                }
            }
        }
    }
}
