/*
 * Serves the push-notification domain two values: whether online mode is on, taken from the use
 * case, and the last server-to-local sync time, read from the DAO on the IO dispatcher and
 * formatted as a string.
 */
package ru.ixvelin.union.pushNotification.data

import com.example.union_sync_impl.dao.NetworkSyncDao
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.pushNotification.domain.dependencies.DocumentsEventsRepository
import ru.ixvelin.union.utils.getDateAndTimeStringFormat

class DocumentsEventsRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val networkSyncDao: NetworkSyncDao,
    private val coreDispatchers: CoreDispatchers,
) : DocumentsEventsRepository {

    override suspend fun isOnlineMode(): Boolean {
        return isOnlineModeUseCase.execute()
    }

    override suspend fun getLastSyncTime(): String? {
        return withContext(coreDispatchers.io) {
            // A missing sync row or a missing time becomes 0L, so the formatter is still called
            // here rather than this method returning null.
            val result = networkSyncDao.getNetworkSync()?.serverToLocalLastSyncTime ?: 0L
            result.getDateAndTimeStringFormat()
        }
    }
}
