package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.QuickTaskSyncEntity
import com.example.union_sync_impl.data.mapper.toQuickTaskSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity

/**
 * Returns the quick task either from the server or assembled from local tables, depending on
 * isOnlineMode.
 */
internal suspend fun QuickTasksSyncApiImpl.getQuickTaskSyncEntity(
    isOnlineMode: Boolean,
    id: String
): QuickTaskSyncEntity {

    if (isOnlineMode) {
        val dtoV2 =
            quickTasksControllerApi
                .getQuickTask(id)
                .value

        // The server copy is used as is, with no related records looked up locally.
        return dtoV2.toQuickTaskSyncEntity()
    } else {
        val entity = quickTasksDao.getById(id)

        //Вид имущества
        val accountingObject = entity.accountingObjectId?.let { id ->
            val accountingObject = accountingObjectDao.getById(id)

            accountingObject.accountingObjectDb.toSyncEntity(
                mol = accountingObject.mol?.toSyncEntity(),
                exploitingEmployee = accountingObject.exploitingEmployee?.toSyncEntity(),
                balanceUnit = accountingObject.balanceUnitDb?.toSyncEntity(),
                plant = accountingObject.plantDb?.toSyncEntity(),
                structural = listOf(accountingObject.structuralDb?.toStructuralSyncEntity())
            )
        }

        // isOnlineMode is always false in this branch, so every related lookup below also takes
        // its offline path.
        val author = entity.authorId?.let { employeeId ->
            employeeSyncApi.getEmployeeDetail(id = employeeId, isOnlineMode = isOnlineMode)?.employee
        }

        val malfunction = entity.malfunctionId?.let { id ->
            malfunctionSyncApi.getMalfunction(id = id, isOnline = isOnlineMode)
        }

        val malfunctionServerityEnum = entity.malfunctionSeverityId?.let { id ->
            enumsSyncApi.getByCompoundId(
                type = EnumType.MALFUNCTION_SEVERITY,
                compoundId = id
            )
        }

        val structuralUnit = entity.structuralUnitId?.let { id ->
            structuralSyncApi.getStructuralById(id = id, isOnlineMode = isOnlineMode)
        }

        val organization = entity.organizationId?.let { id ->
            balanceUnitSyncApi.getBalanceUnitDetail(id = id, isOnlineMode = isOnlineMode)
        }

        // Each related field stays null when its id is null; here also when no employee detail is
        // found.
        val executor = entity.executorId?.let { executorId ->
            employeeSyncApi.getEmployeeDetail(id = executorId, isOnlineMode = isOnlineMode)?.employee
        }

        val workTypeEntity = entity.workTypeId?.let { id ->
            workTypeSyncApi.getById(id = id, isOnlineMode = isOnlineMode)
        }

        return entity.toQuickTaskSyncEntity(
            accountingObject = accountingObject,
            author = author,
            executor = executor,
            malfunction = malfunction,
            malfunctionSeverity = malfunctionServerityEnum,
            structuralUnit = structuralUnit,
            organization = organization,
            workType = workTypeEntity
        )
    }
}
