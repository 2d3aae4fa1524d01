package ru.ixvelin.union.design.components

/** Selectable filter option. */
data class ActionListFilterOption(
    val label: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
