/*
 * Pulls one export part of plant records from the server and stores them through a caller-supplied
 * dbSaver. The plant table title is emitted with FROM_SERVER direction before the download. The
 * part text is then reduced by getListEntitiesFromString, decoded by Moshi and handed to saveInDb.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.PlantDtoV2
import timber.log.Timber

class PlantSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (entity: List<PlantDtoV2>) -> Unit,
    syncDao: SyncDao

) : SyncEntity<PlantDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "plant"
    override val tableTitle: Int = R.string.plant_table_name
    override val localTableName: String = "plant"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val downloadedExportedListString = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val listEntitiesString = getListEntitiesFromString(downloadedExportedListString)
        val downloadedExportedList: List<PlantDtoV2>? = moshi.adapter<List<PlantDtoV2>>(
            Types.newParameterizedType(List::class.java, PlantDtoV2::class.java)
        ).fromJson(listEntitiesString)
        // The logged size reads "null" when decoding yields no list.
        Timber.tag("SYNC_TAG").d("${downloadedExportedList?.size} $id downloaded")

        // Skipping the save on null means dbSaver receives nothing; malformed JSON instead makes
        // Moshi throw from fromJson, so this line is never reached.
        if (downloadedExportedList == null) return
        saveInDb(downloadedExportedList)
    }

    override suspend fun saveInDb(objects: List<PlantDtoV2>) = dbSaver(objects)
}
