/*
 * Follows the same download flow for control indicator history change types, which arrive as
 * generic enum DTOs. It emits a from-server title event, fetches the export part, decodes it into
 * EnumDtoV2 items, logs the count and passes them to the injected saver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EnumDtoV2
import timber.log.Timber

class ControlIndicatorHistoryChangeTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<Any?>(syncControllerApi = syncControllerApi, moshi = moshi, syncDao = syncDao) {

    override val id: String
        get() = "controlIndicatorHistoryChangeType"

    override val tableTitle: Int
        get() = R.string.control_indicator_history_change_type_table_name

    /**
     * Unlike id, this reports the shared name enums rather than a table named after this entity.
     */
    override val localTableName: String
        get() = "enums"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                titleId = tableTitle,
                syncDirection = SyncDirection.FROM_SERVER
            )
        )
        val responseExport = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId,
            exportPartId
        )
        val entities =
            getListEntitiesFromString(responseExport)
        val resListType = Types.newParameterizedType(
            MutableList::class.java,
            EnumDtoV2::class.java
        )
        val adapter =
            moshi.adapter<List<EnumDtoV2>>(resListType)
        // fromJson returns null when the payload is the JSON literal null; the let below then
        // skips saving, and the log prints null as the size.
        val list = adapter.fromJson(entities)
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        list?.let {
            saveInDb(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun saveInDb(objects: List<Any?>) {
        dbSaver(objects as List<EnumDtoV2>)
    }

}
