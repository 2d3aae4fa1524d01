/*
 * Collects the reader manager's writeEpcFlow into a ScanResultCollector for the same fragment; run
 * returns Nothing, so it ends only by exception or cancellation.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

/**
 * Ловим EPC из потока записи.
 */
internal class WriteEpcFlowCollector(
    private val fragment: WriteTagJobDetailChooseFragment
) {
    suspend fun run(): Nothing = fragment.readerManager.writeEpcFlow.collect(ScanResultCollector(fragment))
}
