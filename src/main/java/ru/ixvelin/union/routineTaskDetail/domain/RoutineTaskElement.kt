/*
 * Declares a closed set of five routine task element constants with no extra data.
 */
package ru.ixvelin.union.routineTaskDetail.domain

enum class RoutineTaskElement {
    BASE,
    IDENTIFY_ACCOUNTING_OBJECT,
    PHOTO_BEFORE,
    PHOTO_AFTER,
    CHECKLIST,
}
