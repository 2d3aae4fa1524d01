/*
 * Downloads one export part of employee status enum records from the server and stores them
 * locally. It first emits a title event, then fetches the part, extracts the entity list from the
 * response, parses it with Moshi, and passes the result to the injected saver.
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

/**
 * Persistence goes through the constructor-supplied dbSaver, so the caller decides how the parsed
 * records are written.
 */
class EmployeeStatusSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<EnumDtoV2>(syncControllerApi, moshi, syncDao) {
    override val id: String
        get() = "employeeStatus"
    override val tableTitle: Int
        get() = R.string.employee_status_table_name
    override val localTableName: String
        get() = "enums"


    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val responseString = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val data = getListEntitiesFromString(responseString)

        // Generic type information is erased at runtime, so Moshi needs this explicit
        // List<EnumDtoV2> type to build the adapter.
        val type = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val adapter = moshi.adapter<List<EnumDtoV2>>(type)
        val fromJson = adapter.fromJson(data)
        Timber.tag("SYNC_TAG").d("${fromJson?.size} $id downloaded")
        // When parsing yields null, nothing is saved, and the log line above prints "null
        // employeeStatus downloaded".
        if (fromJson == null) return
        saveInDb(fromJson)
    }

    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        dbSaver(objects)
    }

}
