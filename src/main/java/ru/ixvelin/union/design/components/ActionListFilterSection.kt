package ru.ixvelin.union.design.components

/** Expandable section of filter options with optional loading of more items. */
data class ActionListFilterSection(
    val title: String,
    val isExpanded: Boolean,
    val options: List<ActionListFilterOption>,
    val onClick: () -> Unit,
    val loadMoreText: String = "",
    val isLoading: Boolean = false,
    val isEndReached: Boolean = true,
    val onLoadNext: () -> Unit = {},
)
