/*
 * Holds the creator's employee, organization and department as id and name pairs, with null ids
 * and empty names by default. toParams turns them into author, structural and organization params
 * in that order, with both flags false.
 */
package ru.ixvelin.union.quickTaskCreate.domain

import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain

data class RepairRequestCreatorDomain(
    val employeeId: String? = null,
    val employeeName: String = "",
    val organizationId: String? = null,
    val organizationName: String = "",
    val departmentId: String? = null,
    val departmentName: String = "",
) {
    fun toParams(): List<ParamDomain> = listOf(
        ParamDomain(employeeId, employeeName, ManualType.AUTHOR, false, false),
        ParamDomain(departmentId, departmentName, ManualType.STRUCTURAL, false, false),
        ParamDomain(organizationId, organizationName, ManualType.ORGANIZATION, false, false),
    )
}
