/*
 * Downloads one export part of control indicator types as EnumDtoV2 objects and passes them to an
 * injected saver. It follows the same emit, fetch, parse, log and save sequence as the control
 * indicator entity; only the DTO type, id, title and local table differ.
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

internal class ControlIndicatorTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<EnumDtoV2>(
    syncControllerApi = syncControllerApi,
    moshi = moshi,
    syncDao = syncDao
) {
    override val id = "controlIndicatorType"
    override val tableTitle = R.string.control_indicator_type_table_name
    /**
     * The local table name is "enums", not the id "controlIndicatorType", so local lookups by
     * table name use "enums".
     */
    override val localTableName = "enums"

    /**
     * The title event goes out before the network call, so it is shown even if fetching or parsing
     * then throws.
     */
    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val syncResult = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val string = getListEntitiesFromString(syncResult)
        val typeListControlIndicators = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val adapterListControlIndicators: JsonAdapter<List<EnumDtoV2>> =
            moshi.adapter(typeListControlIndicators)
        // The parameterized List<EnumDtoV2> type lets Moshi decode the whole array into a typed
        // list instead of untyped maps.
        val objects = adapterListControlIndicators.fromJson(string)
        Timber.tag("SYNC_TAG").d("${objects?.size} $id downloaded")
        // A JSON null aborts without saving; an empty array is still passed on.
        objects ?: return
        saveInDb(objects)
    }

    /**
     * Delegates to dbSaver, which holds the real write logic.
     */
    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        dbSaver(objects)
    }
}
