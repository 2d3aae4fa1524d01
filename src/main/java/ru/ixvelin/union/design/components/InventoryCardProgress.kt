/*
 * Pairs a found count with a total count, with no range checks.
 */
package ru.ixvelin.union.design.components

data class InventoryCardProgress(val found: Int, val total: Int)
