package ru.ixvelin.union.design.components

/** Sort option with an optional sort direction. */
data class ActionListSortOption(
    val title: String,
    val direction: ActionListSortDirection?,
    val onClick: () -> Unit,
)
