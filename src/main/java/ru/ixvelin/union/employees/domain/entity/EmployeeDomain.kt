/*
 * Holds an employee list row and maps it to the shared DefaultItem, which shows the number under
 * the employees_number label.
 */
package ru.ixvelin.union.employees.domain.entity

import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem

data class EmployeeDomain(
    val id: String,
    val catalogItemName: String,
    val number: String
)

fun EmployeeDomain.toDefaultItem() = DefaultItem(
    id = id,
    title = catalogItemName,
    infoFields = mapOf(
        R.string.employees_number to number
    )
)
