package ru.ixvelin.union.syncAll.domain

import com.example.union_sync_api.data.AllSyncApi
import com.example.union_sync_api.data.ManageSyncDataApi
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_impl.data.logging.SyncEventRepository
import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.image.domain.ImageInteractor
import ru.ixvelin.union.utils.getDateAndTimeStringFormat

/**
 * What the sync screen reads of a running sync (its events and counters, from the repository
 * the sync engine reports to) and the data it clears.
 */
class SyncAllInteractor(
    private val allSyncApi: AllSyncApi,
    private val manageSyncDataApi: ManageSyncDataApi,
    private val syncEventRepository: SyncEventRepository,
    private val authMainInteractor: AuthMainInteractor,
    private val imageInteractor: ImageInteractor
) {

    /** Empty while no sync has ever brought data from the server. */
    suspend fun getLastSyncDate(): String =
        allSyncApi.getServerToLocalLastSyncTime().takeIf { it > 0 }?.getDateAndTimeStringFormat().orEmpty()

    /** A null event means the sync info was cleared. */
    fun subscribeSyncEvents(): Flow<SyncEvent?> = syncEventRepository.realtimeEvents

    fun subscribeFullExportCount(): Flow<Long> = syncEventRepository.fullExportCountState

    fun subscribeExportCount(): Flow<Long> = syncEventRepository.exportCountState

    fun subscribeFullImportCount(): Flow<Long> = syncEventRepository.fullImportCountState

    fun subscribeImportCount(): Flow<Long> = syncEventRepository.importCountState

    /** What the file downloads report (each file loaded or failed). */
    suspend fun getFileSyncEventFlow(): Flow<SyncEvent> = imageInteractor.getFileSyncEventFlow()

    /** An event with the id of one already listed (a table that finished or failed) takes its place. */
    fun addNewEvent(events: List<SyncEvent>, event: SyncEvent): List<SyncEvent> {
        val index = events.indexOfFirst { it.id == event.id }
        return if (index < 0) events + event else events.toMutableList().apply { set(index, event) }
    }

    fun isSyncEventHasError(events: List<SyncEvent>): Boolean = events.any { it is SyncEvent.Error }

    suspend fun clearSyncInfo() = syncEventRepository.clearSyncInfo()

    suspend fun clearAll() = manageSyncDataApi.clearAll()

    suspend fun logout() = authMainInteractor.logout()
}
