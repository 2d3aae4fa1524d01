/*
 * Holds an inventory's name, which is an empty string by default.
 */
package ru.ixvelin.union.inventory.domain.entity

data class InventoryDomain(val name: String = "")
