/*
 * Downloads one export part of control indicators for a sync run, parses it into
 * ControlIndicatorDto objects and hands them to an injected saver. The inherited API, Moshi and
 * event emitter do the fetching and parsing, and the constructor's dbSaver lambda decides how rows
 * are stored.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.ControlIndicatorDto
import timber.log.Timber

internal class ControlIndicatorSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<ControlIndicatorDto>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<ControlIndicatorDto>(
    syncControllerApi = syncControllerApi,
    moshi = moshi,
    syncDao = syncDao
) {
    override val id: String = "controlIndicator"
    override val table = "controlIndicator"

    override val localTableName: String = "controlIndicator"

    /**
     * Emits the table title first, then fetches the part for the given syncId and exportPartId,
     * extracts the list payload and decodes it with a List<ControlIndicatorDto> adapter built on
     * each call.
     */
    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val syncResult = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val string = getListEntitiesFromString(syncResult)
        val typeListControlIndicators = Types.newParameterizedType(List::class.java, ControlIndicatorDto::class.java)
        val adapterListControlIndicators: JsonAdapter<List<ControlIndicatorDto>> =
            moshi.adapter(typeListControlIndicators)
        // Returns null when the payload is a JSON null, so the log below prints "null
        // controlIndicator downloaded".
        val objects = adapterListControlIndicators.fromJson(string)
        Timber.tag("SYNC_TAG").d("${objects?.size} $id downloaded")
        // A null result skips saving, but an empty list still reaches saveInDb.
        objects ?: return
        saveInDb(objects)
    }

    override val tableTitle = R.string.control_indicator_table_name

    /**
     * Storage is entirely the injected lambda's job; the class adds no transaction or filtering.
     */
    override suspend fun saveInDb(objects: List<ControlIndicatorDto>) {
        dbSaver(objects)
    }


}
