/*
 * Downloads one export part of the system settings table during a sync and stores it:
 * exportFromServer emits a title event, fetches the part, decodes it with Moshi into
 * ActionSystemSettingsDtoV2 objects and passes them to saveInDb, which hands them to the injected
 * dbSaver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.ActionSystemSettingsDtoV2
import timber.log.Timber

/**
 * Сущность синхронизации настроек системы
 */
class DocumentSystemSettingsSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<ActionSystemSettingsDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<Any?>(syncControllerApi, moshi, syncDao) {

    /**
     * Both id and table return the same server table name.
     */
    override val id: String
        get() = SERVER_TABLE

    override val table: String
        get() = SERVER_TABLE

    override val tableTitle: Int
        get() = R.string.document_system_settings_table_name

    override val localTableName: String
        get() = "document_system_settings"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )
        val response = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId, exportPartId
        )
        val string = getListEntitiesFromString(response)

        // The element type must be given explicitly, because List::class alone loses it to erasure
        // and Moshi could not build the DTOs.
        val type = Types.newParameterizedType(
            List::class.java, ActionSystemSettingsDtoV2::class.java
        )

        val adapter = moshi.adapter<List<ActionSystemSettingsDtoV2>>(type)
        val list = adapter.fromJson(string)
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        // A JSON null gives a null list and nothing is saved, while an empty array is still passed
        // to saveInDb.
        list?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<Any?>) {
        // The unchecked cast holds only for lists of this entity's DTO, such as the one built in
        // exportFromServer.
        dbSaver.invoke(objects as List<ActionSystemSettingsDtoV2>)
    }

    companion object {
        private const val SERVER_TABLE = "actionSystemSettings"
    }
}
