/*
 * Downloads routine task employee records from one server export part and stores them locally,
 * with no upload path. It emits the table title event, fetches the part's JSON, decodes it through
 * a Moshi list adapter, logs the count and passes the list to the injected dbSaver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.RoutineTaskEmployeeRecordDto
import timber.log.Timber

private const val ID = "routineTask"
private const val TABLE = "routineTaskEmployeeRecord"
private const val LOCAL_TABLE_NAME = "routine_task_employee_record"

class RoutineTaskEmployeeRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<RoutineTaskEmployeeRecordDto>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<RoutineTaskEmployeeRecordDto>(syncControllerApi, moshi, syncDao) {

    override val id: String = ID

    override val table: String = TABLE

    override val tableTitle: Int = R.string.routine_task_employee_record_table_name

    override val localTableName: String = LOCAL_TABLE_NAME

    /**
     * The order matters: the title event precedes the fetch. If the payload decodes to null, the
     * log shows "null" and nothing is saved.
     */
    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle, SyncDirection.FROM_SERVER
            )
        )
        val json = syncControllerApi
            .apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        // The parameterized type tells Moshi the list's element type, which List::class.java
        // cannot carry at runtime.
        val type: Type = Types.newParameterizedType(List::class.java, RoutineTaskEmployeeRecordDto::class.java)
        moshi.adapter<List<RoutineTaskEmployeeRecordDto>>(type)
            .fromJson(json.getListEntitiesFromString())
            .also {
                Timber.tag("SYNC_TAG").d("${it?.size} $id downloaded")
            }
            ?.also { saveInDb(it) }
    }

    /**
     * Storage is delegated to the injected dbSaver.
     */
    override suspend fun saveInDb(objects: List<RoutineTaskEmployeeRecordDto>) = dbSaver(objects)
}
