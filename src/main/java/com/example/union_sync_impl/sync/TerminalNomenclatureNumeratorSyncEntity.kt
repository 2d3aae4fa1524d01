/*
 * Downloads one export part of terminal nomenclature numerators for a given sync, decodes it with
 * Moshi into DTOs and passes the list to an injected save lambda. Uploading reads local data from
 * an injected flow and hands it to the shared upload routine of the base class. The base class
 * supplies the API client, Moshi, the event emitter and the helper that pulls the JSON out of the
 * server response.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.TerminalNomenclatureNumeratorDtoV2
import timber.log.Timber

class TerminalNomenclatureNumeratorSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<TerminalNomenclatureNumeratorDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<TerminalNomenclatureNumeratorDtoV2>>,
    syncDao: SyncDao): SyncEntity<TerminalNomenclatureNumeratorDtoV2>(
    syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    override val id: String = "terminalNomenclatureNumerator"
    override val tableTitle: Int = R.string.terminal_nomenclature_numerator_name
    override val localTableName: String = "terminal_nomenclature_numerator"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // The table title is announced with the FROM_SERVER direction before the network request
        // starts.
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )
        // тут загружаем данные с сервера
        val response = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val entityJsonResponse = getListEntitiesFromString(response)

        //декодируем ответ сервера Moshi и получаем коллекцию объектов DTO

        val type = Types.newParameterizedType(
            List::class.java,
            TerminalNomenclatureNumeratorDtoV2::class.java
        )
        val jsonAdapterObject =
            moshi.adapter<List<TerminalNomenclatureNumeratorDtoV2>>(type)
        // fromJson returns null for a JSON null, so nothing is saved and the log shows "null".
        val outlets = jsonAdapterObject.fromJson(entityJsonResponse)

        Timber.tag("SYNC_TAG").d("${outlets?.size} $id downloaded")
        outlets?.let {
            saveInDb(it)
        }
    }

    /**
     * All persistence is left to the lambda given in the constructor.
     */
    override suspend fun saveInDb(objects: List<TerminalNomenclatureNumeratorDtoV2>) {
        dbSaver(objects)
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
