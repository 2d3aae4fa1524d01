/*
 * Reasons an inspection can fail validation; InspectionValidationException carries one of them.
 */
package ru.ixvelin.union.inspections.domain

enum class InspectionValidationError {
    NAME_REQUIRED,
    PLANNED_END_REQUIRED,
    PLANNED_START_REQUIRED,
    PLANNED_END_BEFORE_START,
    ACTUAL_DATE_MANUAL_CHANGE,
    DUPLICATE_ACCOUNTING_OBJECT,
    DUPLICATE_LOCATION,
}
