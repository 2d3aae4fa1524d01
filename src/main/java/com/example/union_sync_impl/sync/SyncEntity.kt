package com.example.union_sync_impl.sync

import com.example.union_sync_api.data.SyncEventsApi
import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.openapitools.client.custom_api.SyncControllerApi
import timber.log.Timber

/**
 * One table of the sync. The server sends each table as export parts; an export part's body is a
 * JSON object whose "list" holds the rows: {"list": [ ... ]}. A table whose local rows go back
 * to the server sends them in the same form, one part at a time, with its id and table:
 * {"entityId": "...", "table": "...", "list": [ ... ]}.
 */
abstract class SyncEntity<T>(
    protected val syncControllerApi: SyncControllerApi,
    protected val moshi: Moshi,
    protected val syncDao: SyncDao,
) {
    /** The server's entity model id that export parts name. */
    abstract val id: String

    /** The string resource the sync screen shows for this table. */
    abstract val tableTitle: Int

    /** The local table the rows are kept in. */
    abstract val localTableName: String

    /** The server's table name that export parts name. */
    open val table: String get() = id

    /** Set by the sync before it runs this table. */
    lateinit var syncEventApi: SyncEventsApi

    abstract suspend fun exportFromServer(syncId: String, exportPartId: String)

    abstract suspend fun saveInDb(objects: List<T>)

    /**
     * Downloads one export part of this table, its rows read as [type], and saves them; a JSON
     * null saves nothing.
     */
    protected suspend fun exportRows(syncId: String, exportPartId: String, type: Class<T>) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val rows = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
            .fromJson(syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId).getListEntitiesFromString())
        Timber.tag("SYNC_TAG").d("${rows?.size} $id downloaded")
        rows?.let { saveInDb(it) }
    }

    protected fun getListEntitiesFromString(jsonString: String): String = jsonString.getListEntitiesFromString()

    @JvmName("listEntitiesOf")
    protected fun String.getListEntitiesFromString(): String =
        JSONObject(this).optJSONArray("list")?.toString() ?: "[]"

    /**
     * Sends every part that the flow gives to the server, and reports the count of each. The rows go
     * whole, their nulls too, so that a field cleared on the terminal is cleared on the server.
     */
    suspend fun <D> defaultUpload(syncId: String, dbPartsCollector: Flow<List<D>>) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.TO_SERVER))
        val adapter = moshi.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, Any::class.java)).serializeNulls()
        dbPartsCollector.collect { part ->
            if (part.isEmpty()) return@collect
            val body = JSONObject()
                .put("entityId", id)
                .put("table", table)
                .put("list", JSONArray(adapter.toJson(part)))
            syncControllerApi.apiSyncSyncIdImportPartsPost(
                syncId,
                body.toString().toRequestBody("application/json".toMediaType())
            )
            syncEventApi.emitSyncInfoType(SyncInfoType.ItemCountExport(part.size.toLong()))
        }
    }
}
