/*
 * Forwards each EPC string received from a flow to the store as an OnScanHandled intent, on the
 * main thread.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore

/**
 * Передаёт полученный EPC в стор на главном потоке.
 */
internal class ScanResultCollector(
    private val fragment: WriteTagJobDetailChooseFragment
) : FlowCollector<String> {
    /**
     * withContext suspends emit until accept has run, so the upstream flow waits for each EPC to
     * reach the store before sending the next.
     */
    override suspend fun emit(value: String) {
        withContext(Dispatchers.Main) {
            fragment.accept(WriteTagJobDetailChooseStore.Intent.OnScanHandled(value))
        }
    }
}
