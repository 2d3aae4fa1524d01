/*
 * Collects the reader manager's rfidError flow into an RfidErrorHandler tied to the same fragment.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

/**
 * Ловим ошибки RFID.
 */
internal class RfidErrorCollector(
    private val fragment: WriteTagJobDetailChooseFragment
) {
    /**
     * Since run returns Nothing, it can end only by an exception or by cancellation.
     */
    suspend fun run(): Nothing = fragment.readerManager.rfidError.collect(RfidErrorHandler(fragment))
}
