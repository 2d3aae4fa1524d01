/*
 * Sort order that InspectionSorting turns into "asc" or "desc".
 */
package ru.ixvelin.union.inspections.domain

enum class InspectionSortDirection {
    ASCENDING,
    DESCENDING,
}
