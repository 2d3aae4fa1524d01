/*
 * History entry with a text value and optional date, source and comment; canRollback defaults to
 * false.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

data class ToirHistoryUiModel(
    val id: String,
    val date: String?,
    val value: String,
    val source: String?,
    val comment: String?,
    val canRollback: Boolean = false
)
