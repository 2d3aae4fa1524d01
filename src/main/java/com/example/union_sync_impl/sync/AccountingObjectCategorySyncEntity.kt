/*
 * Downloads one export part of a sync session as a JSON list of EnumDtoV2 and stores it through
 * the injected dbSaver. exportFromServer first emits a title event marked FROM_SERVER. It then
 * fetches the part, passes the raw response through getListEntitiesFromString, decodes the result
 * with a Moshi list adapter and calls saveInDb, which only forwards to dbSaver.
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

internal class AccountingObjectCategorySyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<EnumDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "accountingCategory"
    override val tableTitle: Int = R.string.accounting_object_category_table_name
    /**
     * The local table is named enums, not after the id accountingCategory.
     */
    override val localTableName: String = "enums"
    override suspend fun exportFromServer(
        syncId: String,
        exportPartId: String
    ) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                SyncDirection.FROM_SERVER
            )
        )
        val response =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val responseBody = getListEntitiesFromString(response)
        // The element type is passed at runtime because List<EnumDtoV2> loses it to erasure.
        val type = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val adapter: JsonAdapter<List<EnumDtoV2>> =
            moshi.adapter(type)
        // A JSON null body decodes to null, so nothing is saved and the log prints null as the
        // count.
        val fromJson = adapter.fromJson(responseBody)
        Timber.tag("SYNC_TAG").d("${fromJson?.size} $id downloaded")
        fromJson?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        dbSaver(objects)
    }
}
