/*
 * A nomenclature entry as the domain sees it, where code is never null and barcode may be.
 */
package ru.ixvelin.union.nomenclature.domain.entity

data class NomenclatureDomain(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String,
    val barcode: String?
)
