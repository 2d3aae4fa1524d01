/*
 * Downloads employee export parts as EmployeeDtoV2 and hands them to the injected dbSaver, with no
 * upload. toEmployeeDb maps one DTO to an EmployeeDb row. cancel takes the server's deleted flag,
 * and a null catalogItemName becomes an empty string because that column is non-null. nfc,
 * statusId, post and both user columns are left null.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.example.union_sync_impl.entity.EmployeeDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.squareup.moshi.Moshi
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EmployeeDtoV2

/**
 * The employees, download only: the offline employee lists read them.
 */
class EmployeeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EmployeeDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<EmployeeDtoV2>(syncControllerApi, moshi, syncDao) {
    override val id: String = "employee"
    override val tableTitle: Int = R.string.employee_table_name
    override val localTableName: String = "employees"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, EmployeeDtoV2::class.java)

    /**
     * Block body that only forwards to dbSaver, the same as the expression bodies of the other
     * entities.
     */
    override suspend fun saveInDb(objects: List<EmployeeDtoV2>) {
        dbSaver(objects)
    }
}

/** The server's employee as the local row; the fields the server list leaves out stay empty. */
internal fun EmployeeDtoV2.toEmployeeDb() = EmployeeDb(
    id = id,
    cancel = deleted,
    catalogItemName = catalogItemName.orEmpty(),
    firstname = firstname,
    lastname = lastname,
    patronymic = patronymic,
    structuralId = structuralUnitId,
    number = number,
    nfc = null,
    statusId = null,
    post = null,
    insertDate = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate),
    userUpdated = null,
    userInserted = null,
)
