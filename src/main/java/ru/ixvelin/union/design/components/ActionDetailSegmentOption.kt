package ru.ixvelin.union.design.components

/** Segmented-control option. */
data class ActionDetailSegmentOption(
    val title: String,
    val selected: Boolean,
    val onClick: (() -> Unit)? = null,
)
