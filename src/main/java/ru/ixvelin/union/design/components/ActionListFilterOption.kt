package ru.ixvelin.union.design.components

/** Selectable filter option. */
data class ActionListFilterOption(
    val title: String,
    val selected: Boolean,
    val onClick: () -> Unit,
)
