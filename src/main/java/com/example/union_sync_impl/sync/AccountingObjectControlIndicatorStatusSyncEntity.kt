/*
 * Downloads one export part for this entity and hands the parsed records to an injected save
 * function. exportFromServer first emits the table title, then fetches the part as JSON. The JSON
 * passes through getListEntitiesFromString and a Moshi list adapter into EnumDtoV2 items. saveInDb
 * passes those items unchanged to dbSaver.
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

class AccountingObjectControlIndicatorStatusSyncEntity(syncControllerApi: SyncControllerApi,
                                       moshi: Moshi,
                                       private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
                                       syncDao: SyncDao): SyncEntity<EnumDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "accountingObjectControlIndicatorStatus"
    override val tableTitle: Int = R.string.accounting_object_control_indicator_status_table_name
    /**
     * The local table name differs from id, so code that looks up the local table must use this
     * value, not id.
     */
    override val localTableName: String = "enums"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val json = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val objects = getListEntitiesFromString(json)
        // A parameterized List<EnumDtoV2> type is needed because a raw List class carries no
        // element type at runtime for Moshi to use.
        val types = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val adapter: JsonAdapter<List<EnumDtoV2>> = moshi.adapter(types)
        // If fromJson yields null, nothing is saved; an empty list still reaches saveInDb and
        // dbSaver.
        val entities: List<EnumDtoV2>? = adapter.fromJson(objects)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        entities?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        // All persistence is delegated to the constructor's lambda, so this class itself touches
        // no DAO.
        dbSaver.invoke(objects)
    }
}
