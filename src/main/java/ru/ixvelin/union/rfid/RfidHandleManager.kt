/*
 * Passes batches of RFID strings from producers to collectors through a hot shared flow, and
 * filters handled tags against known ones. Producers call sendRfidList, and collectors of
 * getRfidHandleFlow receive each new list. getUniqueRfidsByExist is a standalone helper that runs
 * on the IO dispatcher.
 */
package ru.ixvelin.union.rfid

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class RfidHandleManager(
    private val coreDispatchers: CoreDispatchers,
) {

    companion object {
        private const val RFID_HANDLE_BUFFER_SIZE = Int.MAX_VALUE
    }

    /**
     * With no replay, a collector sees only lists sent after it subscribes, and lists sent while
     * nobody collects are lost. The very large extra buffer means emit almost never waits for a
     * slow collector.
     */
    private val rfidHandleFlow = MutableSharedFlow<List<String>>(
        replay = 0,
        extraBufferCapacity = RFID_HANDLE_BUFFER_SIZE,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    suspend fun sendRfidList(rfids: List<String>) {
        rfidHandleFlow.emit(rfids)
    }

    fun getRfidHandleFlow(): Flow<List<String>> {
        // Each collector drops a list that equals its previous one by element order and value. For
        // example, sending [a,b] twice in a row delivers it once.
        return rfidHandleFlow.distinctUntilChanged()
    }

    suspend fun getUniqueRfidsByExist(
        handledRfids: List<String>,
        existRfids: List<String>
    ): List<String> = withContext(coreDispatchers.io) {
        val uniqueRfids = arrayListOf<String>()

        // Keeps the order and any duplicates of handledRfids. For example, handled [a,b,a,c] with
        // exist [b] gives [a,a,c].
        handledRfids.forEach { rfid ->
            if (!existRfids.contains(rfid)) {
                uniqueRfids.add(rfid)
            }
        }

        return@withContext uniqueRfids
    }

}
