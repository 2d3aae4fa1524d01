/*
 * Downloads the store records of one export part of a sync session and writes them locally through
 * the injected dbSaver. A title event is emitted first. The part is then fetched, unwrapped by
 * getListEntitiesFromString, and decoded by Moshi into StoreDtoV2 objects. The class does not
 * implement UploadableSyncEntity, so it only receives data from the server.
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
import org.openapitools.client.models.StoreDtoV2
import timber.log.Timber

class StoreSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<StoreDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<StoreDtoV2>(syncControllerApi, moshi, syncDao) {
    override val id: String = "store"
    override val tableTitle: Int = R.string.store_table_name
    override val localTableName: String = "store"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )

        val data = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val dataToDecode = getListEntitiesFromString(data)
        // The List element type is erased at runtime. This parameterized type is what lets Moshi
        // build StoreDtoV2 objects instead of untyped maps.
        val type = Types.newParameterizedType(
            MutableList::class.java,
            StoreDtoV2::class.java
        )
        val adapter: JsonAdapter<MutableList<StoreDtoV2>> = moshi.adapter(type)
        val rows = adapter.fromJson(dataToDecode)

        Timber.tag("SYNC_TAG").d("${rows?.size} $id downloaded")
        // A null decode result, as from a JSON null body, skips the save.
        rows?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<StoreDtoV2>) {
        dbSaver(objects)
    }
}
