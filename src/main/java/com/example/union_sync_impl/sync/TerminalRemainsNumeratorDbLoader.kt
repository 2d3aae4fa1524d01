package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlTerminalRemainsNumeratorQuery
import com.example.union_sync_impl.entity.TerminalRemainsNumeratorDb

/**
 * Загрузчик нумераторов остатков из БД.
 */
internal class TerminalRemainsNumeratorDbLoader(private val repository: SyncRepository) {
    /**
     * Загрузить нумераторы остатков из БД с учётом времени последней синхронизации с сервером.
     */
    suspend operator fun invoke(limit: Long, offset: Long): List<TerminalRemainsNumeratorDb> {
        // The last sync time is fetched anew per call, so repeated loads follow its current value;
        // false passes unchanged to the query builder.
        return repository.terminalRemainsNumeratorDao.getAllRemainsNumerators(
            sqlTerminalRemainsNumeratorQuery(limit, offset, repository.getLocalToServerLastSyncTime(), false)
        )
    }
}
