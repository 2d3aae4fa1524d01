/*
 * Serves employee lists, employee cards, the employee view used by documents, and pin-code checks,
 * each by mode on the core IO dispatcher. The card and the documents view both start from the
 * private getEmployee lookup and return null when it finds nothing. They then fill in the rest by
 * calling the structural, enums and balance-unit sync APIs with the same mode flag.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.EmployeeDetailForDocumentsSyncEntity
import com.example.union_sync_api.entity.EmployeeDetailSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_impl.dao.EmployeeDao
import com.example.union_sync_impl.dao.EmployeePinCodeDao
import com.example.union_sync_impl.dao.EmployeeWorkPlaceDao
import com.example.union_sync_impl.dao.LocationDao
import com.example.union_sync_impl.dao.sqlEmployeeQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.EmployeeControllerApi
import org.openapitools.client.apis.EmployeePinCodeControllerApi
import org.openapitools.client.models.EmployeePinCode

/**
 * Offline, reads the database that the sync filled; online, asks the server. The card's status,
 * structural path and balance unit come through their own sync APIs in the same mode.
 */
class EmployeeSyncApiImpl(
    private val employeeDao: EmployeeDao,
    private val employeeWorkPlaceDao: EmployeeWorkPlaceDao,
    private val locationDao: LocationDao,
    private val employeeControllerApi: EmployeeControllerApi,
    private val structuralSyncApi: StructuralSyncApi,
    private val balanceUnitSyncApi: BalanceUnitSyncApi,
    private val enumsSyncApi: EnumsSyncApi,
    private val coreDispatchers: CoreDispatchers,
    private val employeePinCodeDao: EmployeePinCodeDao,
    private val employeePinCodeControllerApi: EmployeePinCodeControllerApi
) : EmployeeSyncApi {
    override suspend fun getEmployees(
        textQuery: String?,
        structuralId: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<EmployeeSyncEntity> = withContext(coreDispatchers.io) {
        if (!isOnlineMode) {
            // Offline, the text, the structural filter and paging all go into one SQL query.
            employeeDao.getAll(sqlEmployeeQuery(textQuery, structuralId, offset, limit)).map { it.toSyncEntity() }
        } else {
            // Online, the same filters go to the server, with PageGetter turning offset and limit
            // into the page index and size. A null list gives an empty result.
            val pageGetter = PageGetter(offset, limit)
            employeeControllerApi.apiCatalogsEmployeesGet(
                textQuery, structuralId, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize
            ).list?.map { it.toSyncEntity() }.orEmpty()
        }
    }

    override suspend fun getEmployeeDetail(id: String, isOnlineMode: Boolean): EmployeeDetailSyncEntity? =
        withContext(coreDispatchers.io) {
            val employee = getEmployee(id, isOnlineMode) ?: return@withContext null
            // The employee's structural unit is expanded to its full path, collected into a fresh
            // list that is handed in. The balance unit is read from the last entry of that path.
            // An employee with no structural id gets no path and so no balance unit.
            val structurals = employee.structuralId?.let {
                structuralSyncApi.getStructuralFullPath(it, mutableListOf(), isOnlineMode)
            }
            EmployeeDetailSyncEntity(
                employee = employee,
                employeeStatusSyncEntity = employee.statusId?.let {
                    enumsSyncApi.getByCompoundId(EnumType.EMPLOYEE_STATUS, it, isOnlineMode)
                },
                structuralSyncEntities = structurals,
                balanceUnitSyncEntity = structurals?.lastOrNull()?.balanceUnitId?.let {
                    balanceUnitSyncApi.getBalanceUnitDetail(it, isOnlineMode)
                },
                // Work places come with the sync, so they are read from the database in both modes.
                workPlaces = employeeWorkPlaceDao.getAllByEmployeeId(id).map {
                    // Each work place carries its location's type id, looked up per place. A
                    // location missing from the database gives a null type.
                    it.toSyncEntity(locationDao.getLocationById(it.locationId)?.locationDb?.locationTypeId)
                }
            )
        }

    override suspend fun isPinCodeValid(employeeId: String, pinCode: String, isOnlineMode: Boolean): Boolean =
        withContext(coreDispatchers.io) {
            if (!isOnlineMode) {
                // Offline, the stored pin must equal the given one exactly. An employee with no
                // stored pin code fails the check.
                employeePinCodeDao.getByEmployeeId(employeeId)?.pinCode == pinCode
            } else {
                // Online, the server decides, and a missing isValid counts as invalid.
                employeePinCodeControllerApi.validateEmployeePinCode(EmployeePinCode(employeeId, pinCode)).isValid == true
            }
        }

    override suspend fun getEmployeeForDocuments(id: String, isOnlineMode: Boolean): EmployeeDetailForDocumentsSyncEntity? =
        withContext(coreDispatchers.io) {
            val employee = getEmployee(id, isOnlineMode) ?: return@withContext null
            // Unlike the card, this reads only the employee's own structural unit, and the balance
            // unit comes from that unit. The structural id is passed even when it is null.
            val structural = structuralSyncApi.getStructuralById(employee.structuralId, isOnlineMode)
            val balanceUnitId = structural?.balanceUnitId
            EmployeeDetailForDocumentsSyncEntity(
                id = employee.id,
                catalogItemName = employee.catalogItemName,
                firstname = employee.firstname,
                lastname = employee.lastname,
                patronymic = employee.patronymic,
                number = employee.number,
                nfc = employee.nfc,
                statusId = employee.statusId,
                post = employee.post,
                userUpdated = employee.userUpdated,
                userInserted = employee.userInserted,
                dateInsert = employee.dateInsert,
                updateDate = employee.updateDate,
                cancel = employee.cancel,
                structuralId = employee.structuralId,
                structural = structural,
                balanceUnitId = balanceUnitId,
                balanceUnit = balanceUnitId?.let { balanceUnitSyncApi.getBalanceUnitDetail(it, isOnlineMode) }
            )
        }

    /**
     * Offline, the full row is loaded and only its employee part is mapped. An unknown id gives
     * null.
     */
    private suspend fun getEmployee(id: String, isOnlineMode: Boolean): EmployeeSyncEntity? =
        if (!isOnlineMode) {
            employeeDao.getFullById(id)?.employeeDb?.toSyncEntity()
        } else {
            employeeControllerApi.apiCatalogsEmployeesIdGet(id).value.toSyncEntity()
        }
}
