/*
 * Downloads reception category items, received as EnumDtoV2 records, for one export part of a
 * server sync and stores them through an injected saver; unlike the quick-task entity it has no
 * upload path.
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

class ReceptionCategoryItemSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<EnumDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "reception"
    override val tableTitle: Int = R.string.reception_category_item_table_name
    override val localTableName: String = "enums"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // Emits the title event before the network call, so progress shows this table even if the
        // fetch then fails.
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val localSerializable = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val listEntities: String = getListEntitiesFromString(localSerializable)

        // Parses the extracted text as a JSON array of EnumDtoV2; if it is JSON null, nothing is
        // saved and the log prints null as the size.
        val deserialized = moshi.adapter<List<EnumDtoV2>>(
            Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        ).fromJson(listEntities)
        Timber.tag("SYNC_TAG").d("${deserialized?.size} $id downloaded")
        if (deserialized!=null) {
            saveInDb(deserialized)
        }
    }

    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        dbSaver(objects)
    }
}
