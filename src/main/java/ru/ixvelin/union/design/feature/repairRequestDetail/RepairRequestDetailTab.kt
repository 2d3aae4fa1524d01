/*
 * Enumerates the two detail tabs: the request and its work orders.
 */
package ru.ixvelin.union.design.feature.repairRequestDetail

enum class RepairRequestDetailTab {
    REQUEST,
    WORK_ORDERS,
}
