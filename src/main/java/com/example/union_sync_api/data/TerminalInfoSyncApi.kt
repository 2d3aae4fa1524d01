package com.example.union_sync_api.data

import com.example.union_sync_api.entity.TerminalInfoSyncEntity

interface TerminalInfoSyncApi {

    /**
     * The result is null when neither the server nor the local table knows the terminal.
     */
    suspend fun getTerminalInfo(
        isOnlineMode: Boolean,
        terminalId: String
    ): TerminalInfoSyncEntity?

}
