/*
 * Lists the app areas a user can be granted and expands grouping values into their members. The
 * four groups expand in one step, and every other value yields an empty list.
 */
package ru.ixvelin.union.unionPermissions.domain.entity

/** A part of the app that the user's rights open; OPERATIONS, REFERENCES, PROPERTY and TOIR group others. */
enum class UnionPermission {
    ACCOUNTING_OBJECT,
    ALL_DOCUMENTS,
    BALANCE_UNIT,
    BOOKKEEPING_INVOICE,
    COUNTERPARTY,
    DISMOUNTING,
    EMPLOYEE,
    EQUIPMENT_TYPE,
    INVENTORY,
    LABEL_TYPE,
    LOCATIONS,
    MEASUREMENT_UNIT,
    MOUNTING,
    NOMENCLATURE,
    NOMENCLATURE_GROUP,
    OPERATIONS,
    PLANT,
    PRODUCER,
    PROJECT,
    PROPERTY,
    QUICK_TASK,
    REFERENCES,
    REMAINS,
    ROUTE_TASK,
    ROUTE_TASK_SETTINGS,
    STORE,
    STRUCTURAL_UNIT,
    TOIR,
    TRANSIT,
    TSD,
    VEHICLE
}

/**
 * Expansion covers one level, and that is enough here, since no group lists another group among
 * its members. INVENTORY, ROUTE_TASK_SETTINGS and TSD appear in no group, so they are reached only
 * directly.
 */
fun UnionPermission.customPermissionToListUnionPermissions(): List<UnionPermission> {
    // The else branch is required because only 4 of the 31 constants are matched. For example,
    // INVENTORY returns emptyList(), not listOf(INVENTORY).
    return when(this) {
        UnionPermission.OPERATIONS -> listOf(
            UnionPermission.TRANSIT,
            UnionPermission.ALL_DOCUMENTS,
            UnionPermission.MOUNTING,
            UnionPermission.DISMOUNTING,
        )

        // This group has 16 members, returned in the order written.
        UnionPermission.REFERENCES -> listOf(
            UnionPermission.EMPLOYEE,
            UnionPermission.NOMENCLATURE_GROUP,
            UnionPermission.NOMENCLATURE,
            UnionPermission.PRODUCER,
            UnionPermission.COUNTERPARTY,
            UnionPermission.EQUIPMENT_TYPE,
            UnionPermission.STRUCTURAL_UNIT,
            UnionPermission.LABEL_TYPE,
            UnionPermission.BOOKKEEPING_INVOICE,
            UnionPermission.BALANCE_UNIT,
            UnionPermission.MEASUREMENT_UNIT,

            UnionPermission.PROJECT,
            UnionPermission.PLANT,
            UnionPermission.STORE,
            UnionPermission.VEHICLE,
            UnionPermission.LOCATIONS,
        )

        UnionPermission.PROPERTY -> listOf(
            UnionPermission.ACCOUNTING_OBJECT,
            UnionPermission.REMAINS,
        )

        UnionPermission.TOIR -> listOf(
            UnionPermission.QUICK_TASK,
            UnionPermission.ROUTE_TASK,
        )

        else -> emptyList()
    }
}
