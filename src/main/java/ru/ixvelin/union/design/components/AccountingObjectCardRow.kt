package ru.ixvelin.union.design.components

/** A labelled value on an accounting object's card. */
data class AccountingObjectCardRow(
    val label: String,
    val value: String
)
