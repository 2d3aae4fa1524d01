/*
 * Loads one page of employees on the IO dispatcher and maps each record to EmployeeDomain.
 */
package ru.ixvelin.union.employees.data

import com.example.union_sync_api.data.EmployeeSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.employees.domain.dependencies.EmployeeRepository
import ru.ixvelin.union.employees.domain.entity.EmployeeDomain

class EmployeeRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val employeeSyncApi: EmployeeSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : EmployeeRepository {

    override suspend fun getEmployees(
        textQuery: String?,
        params: List<ParamDomain>,
        offset: Long?,
        limit: Long?
    ): List<EmployeeDomain> = withContext(coreDispatchers.io) {
        // Only the first STRUCTURAL param is used, and any other type is ignored; with none,
        // structuralId is null. The online mode is read on each call.
        employeeSyncApi.getEmployees(
            textQuery = textQuery,
            structuralId = params.firstOrNull { it.type == ManualType.STRUCTURAL }?.id,
            offset = offset,
            limit = limit,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map {
            // A null number becomes an empty string; the id and name are passed through.
            EmployeeDomain(
                id = it.id,
                catalogItemName = it.catalogItemName,
                number = it.number.orEmpty()
            )
        }
    }
}
