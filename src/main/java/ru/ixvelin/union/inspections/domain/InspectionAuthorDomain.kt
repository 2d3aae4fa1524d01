/*
 * Identifies the author of an inspection; every field, including the employee, may be null.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionAuthorDomain(
    val userId: String?,
    val login: String?,
    val employee: InspectionEmployeeDomain?,
)
