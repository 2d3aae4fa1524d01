package ru.ixvelin.union.inspections.presentation.store

import ru.ixvelin.union.inspections.domain.InspectionFilters
import ru.ixvelin.union.inspections.domain.InspectionSortDirection
import ru.ixvelin.union.inspections.domain.InspectionSorting

/**
 * Flips only the direction; every other property is carried over unchanged by copy.
 */
private fun InspectionSorting.toggled(): InspectionSorting {
    return copy(
        direction = when (direction) {
            InspectionSortDirection.ASCENDING -> InspectionSortDirection.DESCENDING
            InspectionSortDirection.DESCENDING -> InspectionSortDirection.ASCENDING
        }
    )
}

/**
 * Adds the id when absent and removes it when present, so toggling the same status twice restores
 * the original filters.
 */
private fun InspectionFilters.toggleStatus(statusId: String): InspectionFilters {
    return copy(
        statusIds = if (statusId in statusIds) {
            statusIds - statusId
        } else {
            statusIds + statusId
        }
    )
}

private const val INSPECTIONS_PAGE_SIZE = 20L
