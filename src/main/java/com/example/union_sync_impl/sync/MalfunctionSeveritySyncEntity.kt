/*
 * Downloads one export part of the malfunction severity enum list from the sync server and passes
 * it to an injected save function. exportFromServer first emits a title event marked FROM_SERVER,
 * then fetches the part body by sync id and part id. It runs the body through
 * getListEntitiesFromString, parses the result with a Moshi list adapter and sends the list
 * through saveInDb to dbSaver.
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
import org.openapitools.client.models.EnumDtoV2
import timber.log.Timber

class MalfunctionSeveritySyncEntity(syncControllerApi: SyncControllerApi,
                                 moshi: Moshi,
                                 private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
                                 syncDao: SyncDao
) : SyncEntity<EnumDtoV2>(syncControllerApi, moshi, syncDao) {
    override val id: String = "malfunctionSeverity"
    override val tableTitle: Int = R.string.malfunction_severity_table_name
    override val localTableName: String = "enums"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val bodyString = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val entities = getListEntitiesFromString(
            bodyString
        )
        val type = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val adapter: JsonAdapter<List<EnumDtoV2>> = moshi.adapter(type)
        // Moshi returns null when the parsed JSON is a literal null. In that case the log line
        // below prints "null" as the size and saveInDb is skipped.
        val objectsFromServer = adapter.fromJson(entities)
        Timber.tag("SYNC_TAG").d("${objectsFromServer?.size} $id downloaded")
        objectsFromServer?.apply { saveInDb(this) }
    }

    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        // The constructor supplies dbSaver, so this class does not decide where or how the enum
        // rows are stored.
        dbSaver(objects)
    }
}
