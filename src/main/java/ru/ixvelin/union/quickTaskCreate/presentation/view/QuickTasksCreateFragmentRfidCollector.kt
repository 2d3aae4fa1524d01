/*
 * Receives batches of RFID tag values and, only while the reader is in RFID mode, sends each batch
 * to the quick task creation store as one intent.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import reader.ReadMode
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore

/**
 * Наблюдатель за rfid-сканером фрагмента "Быстрые задания: Создание".
 */
internal class QuickTasksCreateFragmentRfidCollector(
    private val fragment: QuickTasksCreateFragment,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // The mode is checked on every emission, so batches that arrive in other modes are
        // discarded, not queued.
        if (fragment.readerManager.readMode.value == ReadMode.RFID) {
            withContext(Dispatchers.Main) {
                fragment.accept(
                    QuickTasksCreateStore.Intent.OnNewAccountingObjectRfidsHandled(rfids = value)
                )
            }
        }
    }
}
