/*
 * Fields inspections can be sorted by, each carrying the string InspectionSorting.onlineValue
 * uses.
 */
package ru.ixvelin.union.inspections.domain

enum class InspectionSortField(val onlineValue: String) {
    CREATED("dateInsert"),
    PLANNED_START("plannedStartDate"),
}
