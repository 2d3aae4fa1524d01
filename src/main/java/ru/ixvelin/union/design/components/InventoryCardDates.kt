/*
 * Pairs plan, fact, start and end captions with the planned and actual start and end values.
 */
package ru.ixvelin.union.design.components

data class InventoryCardDates(
    val planLabel: String,
    val factLabel: String,
    val startLabel: String,
    val endLabel: String,
    val plannedStart: String,
    val factStart: String,
    val plannedEnd: String,
    val factEnd: String
)
