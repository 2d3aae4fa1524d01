/*
 * Describes an employee in which only the id and name are required; the name parts default to
 * empty strings and the unit ids and names to null.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionEmployeeDomain(
    val id: String,
    val name: String,
    val firstName: String = "",
    val lastName: String = "",
    val patronymic: String = "",
    val balanceUnitId: String? = null,
    val balanceUnitName: String? = null,
    val structuralUnitId: String? = null,
    val structuralUnitName: String? = null,
)
