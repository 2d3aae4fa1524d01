/*
 * Downloads one export part of transit-type records from the sync server and passes them to a save
 * function supplied by the caller. SyncEntity gets its table id, name and title resource from
 * here. exportFromServer emits a title event, fetches the part's JSON and extracts the entity list
 * with getListEntitiesFromString. It then decodes that list with Moshi and hands the result to
 * saveInDb.
 */
package com.example.union_sync_impl.sync.transit

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.example.union_sync_impl.sync.SyncEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.TransitTypeDtoV2
import timber.log.Timber

class TransitTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<TransitTypeDtoV2>) -> Unit,
    syncDao: SyncDao,
) :
    SyncEntity<TransitTypeDtoV2>(syncControllerApi, moshi, syncDao) {
    override val id: String get() = "transitType"

    override val localTableName: String get() = "transit_type"

    override val tableTitle: Int get() = R.string.transit_type_table_name

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val json =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val listEntities = getListEntitiesFromString(json)
        // Generic types are erased at runtime, so Moshi needs the element type stated explicitly
        // to build a list adapter.
        val listType: ParameterizedType =
            Types.newParameterizedType(MutableList::class.java, TransitTypeDtoV2::class.java)
        val adapter: JsonAdapter<List<TransitTypeDtoV2>> = moshi.adapter(listType)
        // A JSON null yields null here, so nothing is saved and the log prints "null".
        val list: List<TransitTypeDtoV2>? = adapter.fromJson(listEntities)
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        list?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<TransitTypeDtoV2>) {
        dbSaver(objects)
    }
}
