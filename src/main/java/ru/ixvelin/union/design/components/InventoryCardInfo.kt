package ru.ixvelin.union.design.components

/** A labelled value under an inventory card's dates. */
data class InventoryCardInfo(
    val label: String,
    val value: String
)
