/*
 * Works as a flow collector for EPC write events. Each event is treated as an error: its name goes
 * to the store as an error intent, and the RFID operation is stopped, both on the main thread.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import reader.ReadMode
import reader.WriteEpcEvent
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore

/**
 * Ошибка записи EPC: [AccountingObjectDetailStore.Intent.OnWriteEpcError], затем остановка RFID-операции.
 */
internal class WriteEpcEventCollector(
    private val fragment: AccountingObjectDetailComposeFragment
) : FlowCollector<WriteEpcEvent> {
    /**
     * Used by passing an instance to a flow's collect. Each emission suspends until the
     * main-thread work finishes.
     */
    override suspend fun emit(value: WriteEpcEvent) {
        withContext(Dispatchers.Main) {
            // Only the event's name reaches the store.
            fragment.accept(AccountingObjectDetailStore.Intent.OnWriteEpcError(value.name))
            fragment.scannerManager.stopOperation(ReadMode.RFID, true)
        }
    }
}
