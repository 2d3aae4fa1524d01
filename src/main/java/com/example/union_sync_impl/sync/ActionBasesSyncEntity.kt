/*
 * Downloads one export part of action-base records from the sync server, parses it with Moshi into
 * EnumDtoV2 objects and hands them to an injected saver. exportFromServer announces the table
 * title first, then fetches, parses and stores the records.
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

/**
 * dbSaver decides how the records are persisted, and saveInDb only forwards to it.
 */
class ActionBasesSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao,
) : SyncEntity<EnumDtoV2>(
    syncControllerApi = syncControllerApi,
    moshi = moshi,
    syncDao = syncDao,
) {
    override val id: String = "actionBase"
    override val tableTitle: Int = R.string.action_bases_table_name
    override val localTableName: String = "enums"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )

        val data = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId = syncId,
            exportPartId = exportPartId,
        )
        val json = getListEntitiesFromString(data)
        // A parameterized type is needed because List's element type is erased at runtime. Without
        // it, Moshi could not build EnumDtoV2 elements.
        val type = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val adapter = moshi.adapter<List<EnumDtoV2>>(type)
        val objectList = adapter.fromJson(json)

        Timber.tag("SYNC_TAG").d("${objectList?.size} $id downloaded")
        // A parse result of null ends the export without touching the database. An empty list
        // still reaches saveInDb.
        if (objectList == null) return
        saveInDb(objectList)
    }

    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        dbSaver(objects)
    }
}
