/*
 * Lists the three inventory pages in the order PARAMS, AO, REMAINS.
 */
package ru.ixvelin.union.inventory.domain.entity

enum class InventoryPage { PARAMS, AO, REMAINS }
