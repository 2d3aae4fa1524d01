/*
 * Wraps the repository sync in events that share one generated id, so listeners can match the
 * start, an error and the final timing. The order is: clear the stored sync info, emit the start
 * event, run the sync with the count of local changes, optionally fetch images, then emit the
 * timing. A failure emits an error event and is rethrown, so no timing event follows it. The
 * last-sync-time getters forward to the repository.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.AllSyncApi
import com.example.union_sync_api.data.SyncEventsApi
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_impl.dao.sqlAccountingObjectUnionImageQuery
import com.example.union_sync_impl.data.logging.SyncEventRepository
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.sync.SyncInfoRepository
import com.example.union_sync_impl.sync.SyncRepository
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds
import ru.ixvelin.union.image.domain.dependencies.ImageRepository

/**
 * Runs one whole sync and reports its start, its end with the time it took, or its error. A sync
 * that takes files then downloads the files of the objects' images that the device lacks.
 */
class AllSyncImpl(
    private val syncRepository: SyncRepository,
    private val syncInfoRepository: SyncInfoRepository,
    private val syncEventsApi: SyncEventsApi,
    private val syncEventRepository: SyncEventRepository,
    private val imageRepository: ImageRepository,
) : AllSyncApi {

    override suspend fun syncAll(appVersion: String, deviceId: String, syncFiles: Boolean) = withContext(Dispatchers.IO) {
        val id = UUID.randomUUID().toString()
        val start = System.currentTimeMillis()
        syncEventRepository.clearSyncInfo()
        syncEventsApi.emitSyncEvent(SyncEvent.Info(SYNC, id))
        try {
            // Local changes are counted before the sync starts, and the count is handed to it.
            syncRepository.sync(appVersion, deviceId, syncInfoRepository.countLocalChanges())
            if (syncFiles) imageRepository.downloadAccountingObjectImages(
                syncRepository.accountingObjectUnionImageDao.getAll(sqlAccountingObjectUnionImageQuery()).map { it.toSyncEntity() }
            )
        } catch (e: Exception) {
            // An exception without a message is reported by its class's simple name. Rethrowing
            // leaves the failure to the caller.
            syncEventsApi.emitSyncEvent(SyncEvent.Error(e.message ?: e.javaClass.simpleName, id))
            throw e
        }
        // Reached only on success. Example: a start at 1000 ms and an end at 3500 ms report 2500
        // ms.
        syncEventsApi.emitSyncEvent(SyncEvent.Measured(id, SYNC, (System.currentTimeMillis() - start).milliseconds))
    }

    override suspend fun getLocalToServerLastSyncTime(): Long = syncRepository.getLocalToServerLastSyncTime()

    override suspend fun getServerToLocalLastSyncTime(): Long = syncRepository.getServerToLocalLastSyncTime()

    /**
     * The operation name used for both the start event and the timing event.
     */
    private companion object {
        const val SYNC = "sync"
    }
}
