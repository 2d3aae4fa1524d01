/*
 * Immutable editor state that pairs a display string with an optional numeric value, unit, norm
 * and bounds.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

data class ToirEditorUiModel(
    val id: String,
    val title: String,
    val currentValue: String,
    val currentNumericValue: Double?,
    val unit: String?,
    val norm: String?,
    val minValue: Double?,
    val maxValue: Double?,
    val isCounter: Boolean
)
