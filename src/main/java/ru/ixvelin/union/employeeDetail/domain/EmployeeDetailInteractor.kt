/*
 * Moves each employee repository call onto the IO dispatcher with withContext, so callers on the
 * UI dispatcher can call it directly. withContext returns each result and rethrows each exception
 * to the caller unchanged.
 */
package ru.ixvelin.union.employeeDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjectDetail.domain.entity.EmployeeDetailDomain
import ru.ixvelin.union.employeeDetail.domain.dependencies.EmployeeDetailRepository

class EmployeeDetailInteractor(
    private val repository: EmployeeDetailRepository,
    private val coreDispatchers: CoreDispatchers
) {
    suspend fun getEmployeeDetail(id: String): EmployeeDetailDomain = withContext(coreDispatchers.io) {
        repository.getEmployeeDetail(id)
    }

    suspend fun getEmployeeDetailForDocuments(id: String): EmployeeDetailForDocumentsDomain =
        withContext(coreDispatchers.io) {
            repository.getEmployeeDetailForDocuments(id)
        }

    suspend fun pinCodeValid(molId: String, pin: String): Boolean = withContext(coreDispatchers.io) {
        repository.pinCodeValid(molId, pin)
    }
}
