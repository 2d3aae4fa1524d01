/*
 * Fetches one export part of a sync session for the action-type enum, decodes it into EnumDtoV2
 * items with Moshi and passes them to the injected dbSaver. Control runs through exportFromServer:
 * it emits the title event, downloads the part, parses it and calls saveInDb, which just casts and
 * forwards to the saver.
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

class ActionTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<Any?>(syncControllerApi, moshi, syncDao) {

    override val id: String = "actionType"

    override val tableTitle: Int = R.string.action_type_table_name

    /**
     * Shared with the action-status entity; both save enum rows into the same "enums" table.
     */
    override val localTableName: String = "enums"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val exportData = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId = syncId,
            exportPartId = exportPartId
        )
        val listEntitiesJson = getListEntitiesFromString(exportData)
        // Moshi needs the parameterized List<EnumDtoV2> type built at runtime to decode a generic
        // list; JSON null yields null.
        val listEntities: List<EnumDtoV2>? = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
            .let { moshi.adapter<List<EnumDtoV2>>(it) }
            .fromJson(listEntitiesJson)
        // With a null result this logs "null actionType downloaded".
        Timber.tag("SYNC_TAG").d("${listEntities?.size} $id downloaded")

        // Nothing is saved when the parsed list is null.
        listEntities?.let {
            saveInDb(it)
        } ?: return
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun saveInDb(objects: List<Any?>) {
        // Because of type erasure, mismatched elements fail only when dbSaver touches them.
        dbSaver.invoke(objects as List<EnumDtoV2>)
    }
}
