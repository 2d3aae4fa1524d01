/*
 * Reads employee data through EmployeeSyncApi, passing the current online mode on each call, and
 * maps the results into domain types. Both employee lookups turn a null result into an
 * IllegalArgumentException that names the id. The structural lookup builds on the documents lookup
 * and falls back to the given parameter.
 */
package ru.ixvelin.union.employeeDetail.data

import com.example.union_sync_api.data.EmployeeSyncApi
import ru.ixvelin.union.accountingObjectDetail.domain.entity.EmployeeDetailDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.employeeDetail.data.mapper.toDomain
import ru.ixvelin.union.employeeDetail.data.mapper.toEmployeeDetailDomain
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailForDocumentsDomain
import ru.ixvelin.union.employeeDetail.domain.dependencies.EmployeeDetailRepository
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.structural.data.mapper.toStructuralDomain

class EmployeeDetailRepositoryImpl(
    private val employeeSyncApi: EmployeeSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : EmployeeDetailRepository {

    /**
     * isOnlineModeUseCase.execute() runs before the API call, on every request.
     */
    override suspend fun getEmployeeDetail(id: String): EmployeeDetailDomain =
        requireNotNull(employeeSyncApi.getEmployeeDetail(id, isOnlineModeUseCase.execute())) { "Employee $id not found" }
            .toEmployeeDetailDomain()

    override suspend fun getEmployeeDetailForDocuments(id: String): EmployeeDetailForDocumentsDomain =
        requireNotNull(employeeSyncApi.getEmployeeForDocuments(id, isOnlineModeUseCase.execute())) { "Employee $id not found" }
            .toDomain()

    /** The employee's structural unit, when asked to update and the employee has one; else the given parameter. */
    override suspend fun getEmployeeStructuralById(
        employeeId: String,
        structuralToParamDomain: StructuralParamDomain,
        needUpdate: Boolean
    ): StructuralParamDomain {
        // No lookup is made unless needUpdate is true.
        if (!needUpdate) return structuralToParamDomain
        // If the employee is missing, getEmployeeDetailForDocuments still throws; only a null
        // structural unit falls back.
        val structural = getEmployeeDetailForDocuments(employeeId).structuralDomain ?: return structuralToParamDomain
        // Keeps the given parameter's type but replaces its list with the single unit: a parameter
        // holding [A, B] becomes [S] for the employee's unit S.
        return StructuralParamDomain(listOf(structural), structuralToParamDomain.type)
    }

    /**
     * No null check is made; the API's Boolean is returned as it is.
     */
    override suspend fun pinCodeValid(molId: String, pin: String): Boolean =
        employeeSyncApi.isPinCodeValid(molId, pin, isOnlineModeUseCase.execute())
}
