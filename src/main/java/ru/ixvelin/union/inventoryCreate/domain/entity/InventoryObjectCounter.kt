/*
 * Groups four optional BigDecimal tallies of inventory objects, each null until set.
 */
package ru.ixvelin.union.inventoryCreate.domain.entity

import java.math.BigDecimal

data class InventoryObjectCounter(
    val total: BigDecimal? = null,
    val found: BigDecimal? = null,
    val notFound: BigDecimal? = null,
    val new: BigDecimal? = null
)
