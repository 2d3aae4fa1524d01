/*
 * The two verification states an inspection object can have: not verified or verified.
 */
package ru.ixvelin.union.inspections.domain

enum class InspectionObjectStatus {
    NOT_VERIFIED,
    VERIFIED,
}
