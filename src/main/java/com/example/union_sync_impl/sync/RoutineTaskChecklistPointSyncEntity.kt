/*
 * Syncs routine task checklist points both ways: it downloads one server export part into the
 * local database and uploads local rows. A download announces the table title, fetches the part's
 * JSON, decodes it with Moshi into a list of DTOs, logs the count and hands the list to the
 * injected dbSaver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.RoutineTaskChecklistPointDto
import timber.log.Timber

private const val ID = "routineTask"
private const val TABLE = "routineTaskChecklistPoint"
private const val LOCAL_TABLE_NAME = "routine_task_checklist_point"

class RoutineTaskChecklistPointSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<RoutineTaskChecklistPointDto>) -> Unit,
    private val dbPartsCollector: Flow<List<RoutineTaskChecklistPointDto>>,
    syncDao: SyncDao
) : SyncEntity<RoutineTaskChecklistPointDto>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    override val id: String = ID

    override val table: String = TABLE

    override val tableTitle: Int = R.string.routine_task_table_name

    override val localTableName: String = LOCAL_TABLE_NAME

    /**
     * The title event goes out before the network call so listeners can show this table while it
     * loads. A JSON null decodes to null, which skips saving; the log then prints "null" as the
     * size.
     */
    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle, SyncDirection.FROM_SERVER
            )
        )
        val rtcpsJson = syncControllerApi
            .apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        // Moshi needs a parameterized List<RoutineTaskChecklistPointDto> type at runtime because
        // List::class.java alone carries no element type.
        val type: Type = Types.newParameterizedType(List::class.java, RoutineTaskChecklistPointDto::class.java)
        moshi.adapter<List<RoutineTaskChecklistPointDto>>(type)
            .fromJson(rtcpsJson.getListEntitiesFromString())
            .also {
                Timber.tag("SYNC_TAG").d("${it?.size} $id downloaded")
            }
            ?.also { saveInDb(it) }
    }

    /**
     * Persistence is left to the injected dbSaver, so the entity itself holds no database code.
     */
    override suspend fun saveInDb(objects: List<RoutineTaskChecklistPointDto>) = dbSaver(objects)

    /**
     * Local rows to send are read from the injected dbPartsCollector flow.
     */
    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)

}
