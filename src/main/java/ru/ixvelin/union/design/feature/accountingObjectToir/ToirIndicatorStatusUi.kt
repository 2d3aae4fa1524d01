/*
 * Fixed set of three indicator statuses, whose ordinal order is NORMAL, DEVIATION, UNKNOWN.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

enum class ToirIndicatorStatusUi {
    NORMAL,
    DEVIATION,
    UNKNOWN
}
