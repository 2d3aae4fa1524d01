/*
 * Pairs a sort field with a direction, defaulting to CREATED descending, and renders both as one
 * string.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionSorting(
    val sortField: InspectionSortField = InspectionSortField.CREATED,
    val direction: InspectionSortDirection = InspectionSortDirection.DESCENDING,
) {
    /**
     * Computed on every read; for example, PLANNED_START with ASCENDING gives
     * "plannedStartDate,asc".
     */
    val onlineValue: String
        get() {
            val sortOrder = if (direction == InspectionSortDirection.ASCENDING) "asc" else "desc"
            return "${sortField.onlineValue},$sortOrder"
        }
}
