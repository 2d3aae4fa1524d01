/*
 * Six request statuses, ordered by declaration from CREATED through REJECTED.
 */
package ru.ixvelin.union.design.feature.repairRequestList

enum class RepairRequestStatusStyle {
    CREATED,
    ASSIGNED,
    IN_PROGRESS,
    COMPLETED,
    CLOSED,
    REJECTED
}
