/*
 * Holds one calendar day: its day of the month, its date in milliseconds, and whether it belongs
 * to the current month.
 */
package ru.ixvelin.union.ui.documents

data class CalendarDay(
    val dayOfMonth: Int,
    val dateMillis: Long,
    val isCurrentMonth: Boolean
)
