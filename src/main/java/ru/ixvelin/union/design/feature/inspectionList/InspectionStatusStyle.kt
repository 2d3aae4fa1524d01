/*
 * Four inspection status styles shared by list items and status summaries.
 */
package ru.ixvelin.union.design.feature.inspectionList

enum class InspectionStatusStyle {
    CREATED,
    ASSIGNED,
    IN_PROGRESS,
    COMPLETED,
}
