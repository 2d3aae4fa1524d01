/*
 * Pulls one server export part of work types into local storage. exportFromServer emits the table
 * title, fetches the part's text and decodes it with a Moshi List<WorkTypeDto> adapter. It then
 * logs the count and passes the list to the injected dbSaver. Unlike the vocabulary entity, it
 * does not override table and keeps the base class value.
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
import org.openapitools.client.models.WorkTypeDto
import timber.log.Timber

/**
 * Storage is injected as a suspend lambda, so this class holds no database code of its own.
 */
internal class WorkTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<WorkTypeDto>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<WorkTypeDto>(syncControllerApi, moshi, syncDao = syncDao) {

    override val id: String
        get() = "workType"

    override val tableTitle: Int
        get() = R.string.work_type_table_name

    override val localTableName: String
        get() = "work_type"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        val listEntitiesFromString = getListEntitiesFromString(
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        )
        val jsonAdapter: JsonAdapter<List<WorkTypeDto>> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WorkTypeDto::class.java,
            )
        )

        // Returns null for a JSON null body, in which case nothing is saved and no error is
        // raised.
        val objects = jsonAdapter.fromJson(listEntitiesFromString)
        Timber.tag("SYNC_TAG").d("${objects?.size} $id downloaded")

        objects?.let { saveInDb(it) }
    }

    /**
     * Suspends until dbSaver finishes, so exportFromServer returns only after the list is stored.
     */
    override suspend fun saveInDb(objects: List<WorkTypeDto>) = dbSaver(objects)
}
