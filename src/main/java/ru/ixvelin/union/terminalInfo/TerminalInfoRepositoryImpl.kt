/*
 * Looks up a terminal prefix by asking the sync API for terminal info, passing along the current
 * online-mode flag.
 */
package ru.ixvelin.union.terminalInfo

import com.example.union_sync_api.data.TerminalInfoSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase

class TerminalInfoRepositoryImpl(
    private val terminalInfoSyncApi: TerminalInfoSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : TerminalInfoRepository {

    /**
     * The result is null when the API returns no info for the id, and the mode flag is read again
     * on each call.
     */
    override suspend fun getTerminalPrefix(terminalId: String): String? {
        return terminalInfoSyncApi.getTerminalInfo(isOnlineModeUseCase.execute(), terminalId)?.terminalPrefix
    }
}
