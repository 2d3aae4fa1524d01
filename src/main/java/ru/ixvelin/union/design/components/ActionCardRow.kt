package ru.ixvelin.union.design.components

/** A labelled value on an action list card; a blank label shows the value alone. */
data class ActionCardRow(
    val label: String,
    val value: String
)
