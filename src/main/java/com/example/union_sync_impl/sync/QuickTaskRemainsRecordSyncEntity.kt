/*
 * Syncs quick task remains records in both directions. exportFromServer first announces the table
 * title. It then fetches one export part by sync id and part id, pulls the entity list out of the
 * response string, and parses it with Moshi into DTOs. Those DTOs go to saveInDb, which drops
 * deleted entries before calling the injected dbSaver. upload passes the sync id and the
 * dbPartsCollector flow to defaultUpload.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

import kotlinx.coroutines.flow.Flow

import org.json.JSONException
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.QuickTaskRemainsRecordDtoV2

import timber.log.Timber

class QuickTaskRemainsRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: (suspend (List<QuickTaskRemainsRecordDtoV2>) -> Unit),
    private val dbPartsCollector: Flow<List<QuickTaskRemainsRecordDtoV2>>,
    syncDao: SyncDao
) : SyncEntity<QuickTaskRemainsRecordDtoV2>(
    syncControllerApi,
    moshi,
    syncDao
), UploadableSyncEntity {
    /**
     * This id also prefixes the download count in the debug log.
     */
    override val id: String get() = "nomenclatureApplication"

    override val table: String get() = "nomenclatureApplicationRemainsRecord"

    override val tableTitle: Int get() = R.string.quick_task_remains_records_table_name

    override val localTableName: String get() = "quick_task_remains_record"

    @Throws(IOException::class, JSONException::class)
    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                SyncDirection.FROM_SERVER
            )
        )
        val exportedObjectString = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId,
            exportPartId
        )

        val entitiesList = getListEntitiesFromString(exportedObjectString)
        // Type erasure removes the element type from a List class at runtime, so Moshi needs this
        // parameterized type to build an adapter that decodes each element as
        // QuickTaskRemainsRecordDtoV2.
        val parameterizedType = Types.newParameterizedType(
            MutableList::class.java,
            QuickTaskRemainsRecordDtoV2::class.java
        )
        val jsonAdapterDoc: JsonAdapter<List<QuickTaskRemainsRecordDtoV2>> =
            moshi.adapter(parameterizedType)
        // fromJson can return null, for example when the payload is a JSON null. In that case the
        // let below skips saving.
        val objects = jsonAdapterDoc.fromJson(entitiesList)
        Timber.tag("SYNC_TAG")
            .d("${objects?.size} $id downloaded")

        objects?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<QuickTaskRemainsRecordDtoV2>) {
        // Records flagged deleted never reach dbSaver. For example, if five records are downloaded
        // and two are deleted, dbSaver receives three.
        dbSaver(objects.filterNot { it.deleted })
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
