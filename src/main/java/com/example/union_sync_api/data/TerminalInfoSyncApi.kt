package com.example.union_sync_api.data

import com.example.union_sync_api.entity.TerminalInfoSyncEntity

interface TerminalInfoSyncApi {

    /**
     * The result is non-null, so an unknown terminalId can only end in an exception.
     */
    suspend fun getTerminalInfo(
        isOnlineMode: Boolean,
        terminalId: String
    ): TerminalInfoSyncEntity

}
