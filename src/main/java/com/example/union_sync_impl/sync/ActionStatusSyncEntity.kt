/*
 * Downloads one export part of a server sync session for the action-status enum, decodes it with
 * Moshi into EnumDtoV2 items and hands them to the constructor-supplied dbSaver. exportFromServer
 * drives the whole path: it emits the table title, fetches the part, parses it, then calls
 * saveInDb, which only casts and delegates.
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

class ActionStatusSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<Any?>(syncControllerApi, moshi, syncDao) {
    override val id: String = "actionStatus"

    override val tableTitle: Int = R.string.action_status_table_name

    /**
     * Same local table name as the action-type entity, so both kinds of enum rows land in "enums".
     */
    override val localTableName: String = "enums"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val exportData = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId = syncId,
            exportPartId = exportPartId
        )
        val listEntitiesJson = getListEntitiesFromString(exportData)
        // A runtime List<EnumDtoV2> type lets Moshi decode the generic list; a JSON null literal
        // decodes to null.
        val listEntities: List<EnumDtoV2>? = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
            .let { moshi.adapter<List<EnumDtoV2>>(it) }
            .fromJson(listEntitiesJson)
        // If decoding gave null, the log reads "null actionStatus downloaded".
        Timber.tag("SYNC_TAG").d("${listEntities?.size} $id downloaded")

        // A null list skips saving entirely.
        listEntities?.let {
            saveInDb(it)
        } ?: return
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun saveInDb(objects: List<Any?>) {
        // Generics are erased, so a wrong element type would only surface when dbSaver reads the
        // items.
        dbSaver.invoke(objects as List<EnumDtoV2>)
    }
}
