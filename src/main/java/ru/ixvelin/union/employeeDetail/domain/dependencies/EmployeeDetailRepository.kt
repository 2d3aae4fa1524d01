/*
 * Suspending data-access contract for the employee detail feature. It loads an employee's details,
 * loads a separate shape of them for documents, looks up structural parameters and checks a PIN.
 */
package ru.ixvelin.union.employeeDetail.domain.dependencies

import ru.ixvelin.union.accountingObjectDetail.domain.entity.EmployeeDetailDomain
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailForDocumentsDomain
import ru.ixvelin.union.manual.StructuralParamDomain

interface EmployeeDetailRepository {
    suspend fun getEmployeeDetail(id: String): EmployeeDetailDomain
    suspend fun getEmployeeDetailForDocuments(id: String): EmployeeDetailForDocumentsDomain
    /**
     * Takes a StructuralParamDomain and returns the same type, with needUpdate passed through to
     * the implementation.
     */
    suspend fun getEmployeeStructuralById(
        employeeId: String,
        structuralToParamDomain: StructuralParamDomain,
        needUpdate: Boolean
    ): StructuralParamDomain
    suspend fun pinCodeValid(molId: String, pin: String): Boolean
}
