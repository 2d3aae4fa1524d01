/*
 * Reads and updates this terminal's per-remains counter for numbering new labels, from the server
 * or locally according to isOnlineMode.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.TerminalRemainsNumeratorSyncEntity
import com.example.union_sync_api.entity.UpdateTerminalRemainsNumerator

interface TerminalRemainsNumeratorSyncApi {
    suspend fun getNumeratorByRemainsId(remainsId: String, isOnlineMode: Boolean): TerminalRemainsNumeratorSyncEntity?

    suspend fun updateTerminalRemainsNumerator(update: UpdateTerminalRemainsNumerator, isOnlineMode: Boolean)
}
