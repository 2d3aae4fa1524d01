/*
 * Contract for one page of employees filtered by text and params; offset and limit may be null.
 */
package ru.ixvelin.union.employees.domain.dependencies

import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.employees.domain.entity.EmployeeDomain

interface EmployeeRepository {
    suspend fun getEmployees(
        textQuery: String?,
        params: List<ParamDomain>,
        offset: Long?,
        limit: Long?
    ): List<EmployeeDomain>
}
