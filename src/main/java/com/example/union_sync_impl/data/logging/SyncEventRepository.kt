/*
 * Keeps the live state of a sync run and maps stored sync records back into API objects.
 * saveSyncEvent pushes each event to a replaying shared flow and stores it through SyncEventDao.
 * saveSyncInfo turns count messages into four state-flow counters, a total and a running tally for
 * each direction, then forwards the message to the live info flow. clearSyncInfo zeroes the
 * counters and sends null on both live flows. The history methods read the DAOs and rebuild events
 * and info types from their stored type strings.
 */
package com.example.union_sync_impl.data.logging

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_api.entity.SyncInfoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SyncEventRepository(
    private val syncEventDao: SyncEventDao,
    private val syncInfoDao: SyncInfoDao,
) {
    /**
     * With DROP_OLDEST and an extra buffer, emit never suspends: a slow collector loses the oldest
     * events, and a new collector first gets up to the last 100 values, including a null sent by
     * clearSyncInfo.
     */
    private val _realtimeEvents = MutableSharedFlow<SyncEvent?>(replay = 100, extraBufferCapacity = 1000, BufferOverflow.DROP_OLDEST)
    /**
     * No replay or buffer: emit waits until every current collector has taken the value, and a
     * value sent while nothing collects is lost.
     */
    private val _realtimeInfo = MutableSharedFlow<SyncInfoType?>()

    private val _fullImportCount = MutableStateFlow(0L)
    private val _fullExportCount = MutableStateFlow(0L)
    private val _realImportCount = MutableStateFlow(0L)
    private val _realExportCount = MutableStateFlow(0L)


    suspend fun saveSyncEvent(event: SyncEvent) {
        withContext(Dispatchers.IO) {
            _realtimeEvents.emit(event)
            val type = when (event) {
                is SyncEvent.Info -> "Info"
                is SyncEvent.Error -> "Error"
                is SyncEvent.Measured -> "Measured"
            }
            // The type strings written here must match those read back in getEventsHistory, and
            // only Measured events store a duration.
            syncEventDao.insert(SyncEventDb(eventId = event.id, name = event.name, type = type, durationMs = (event as? SyncEvent.Measured)?.duration?.inWholeMilliseconds))
        }
    }

    /**
     * A message with isAllCount set replaces the direction's total, and any other message adds its
     * count to the running tally, with a null count counted as 0. For example, FileCountExport(50,
     * all) gives total 50 and tally 0, then two FileCountExport(5) messages bring the tally to 10.
     */
    suspend fun saveSyncInfo(info: SyncInfoType) {
        withContext(Dispatchers.IO) {
            when (info) {
                is SyncInfoType.ItemCountExport -> if (info.isAllCount) _fullExportCount.emit(info.count ?: 0) else _realExportCount.emit(_realExportCount.value + (info.count ?: 0))
                is SyncInfoType.ItemCountImport -> if (info.isAllCount) _fullImportCount.emit(info.count ?: 0) else _realImportCount.emit(_realImportCount.value + (info.count ?: 0))

                is SyncInfoType.TitleEvent -> Unit
                is SyncInfoType.TitleResourceEvent -> Unit

                is SyncInfoType.FileCountExport -> if (info.isAllCount) {
                    _fullExportCount.emit(info.count ?: 0)
                    // Only file-count totals reset the tally; an item-count total leaves the tally
                    // as it is.
                    _realExportCount.emit(0)
                } else {
                    _realExportCount.emit(_realExportCount.value + (info.count ?: 0))
                }

                is SyncInfoType.FileCountImport -> if (info.isAllCount) {
                    _fullImportCount.emit(info.count ?: 0)
                    _realImportCount.emit(0)
                } else {
                    _realImportCount.emit(_realImportCount.value + (info.count ?: 0))
                }
            }
            // The info is forwarded only after the counters change, so collectors of this flow
            // already see the updated counts.
            _realtimeInfo.emit(info)
        }
    }

    val realtimeEvents: Flow<SyncEvent?> = _realtimeEvents
    val realtimeInfo: Flow<SyncInfoType?> = _realtimeInfo
    val fullImportCountState: Flow<Long> = _fullImportCount
    val fullExportCountState: Flow<Long> = _fullExportCount
    val exportCountState: Flow<Long> = _realExportCount
    val importCountState: Flow<Long> = _realImportCount

    suspend fun clearSyncInfo() {
        withContext(Dispatchers.IO) {
            _fullImportCount.emit(0)
            _fullExportCount.emit(0)
            _realExportCount.emit(0)
            _realImportCount.emit(0)

            // null tells collectors that the realtime state was reset
            _realtimeInfo.emit(null)
            // Unlike the info flow, this null stays in the replay cache, so collectors that arrive
            // later still see the reset.
            _realtimeEvents.emit(null)
        }
    }

    /**
     * An unknown type string comes back as Info, and a Measured record with no duration gets
     * Duration.ZERO.
     */
    fun getEventsHistory(): Flow<List<SyncEvent>> {
        return syncEventDao.getAllEvents().map { entityList ->
            entityList.map { entity ->
                when (entity.type) {
                    "Info" -> SyncEvent.Info(entity.name, entity.eventId)
                    "Error" -> SyncEvent.Error(entity.name, entity.eventId)
                    "Measured" -> SyncEvent.Measured(entity.eventId, entity.name, entity.durationMs?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.ZERO)
                    else -> SyncEvent.Info(entity.name, entity.eventId)
                }
            }
        }
    }

    /**
     * Any type string not listed here becomes a TitleEvent with an empty title. A stored direction
     * name that is not a SyncDirection constant makes valueOf throw, and a null direction becomes
     * FROM_SERVER.
     */
    fun getInfoHistory(): Flow<List<SyncInfoType>> {
        return syncInfoDao.getAllInfoTypes().map { entityList ->
            entityList.map { entity ->
                when (entity.infoType) {
                    "TitleEvent" -> SyncInfoType.TitleEvent(title = entity.title ?: "")
                    "ItemCountImport" -> SyncInfoType.ItemCountImport(count = entity.count, isAllCount = entity.isAllCount)
                    "ItemCountExport" -> SyncInfoType.ItemCountExport(count = entity.count, isAllCount = entity.isAllCount)
                    "TitleResourceEvent" -> SyncInfoType.TitleResourceEvent(titleId = entity.titleId ?: 0, entity.syncDirection?.let { SyncDirection.valueOf(it) } ?: SyncDirection.FROM_SERVER)
                    else -> SyncInfoType.TitleEvent("")
                }
            }
        }
    }

}
