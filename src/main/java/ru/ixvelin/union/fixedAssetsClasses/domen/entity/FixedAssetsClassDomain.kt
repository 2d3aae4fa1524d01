/*
 * Holds one fixed assets class; only the id is non-null.
 */
package ru.ixvelin.union.fixedAssetsClasses.domen.entity

data class FixedAssetsClassDomain(
    val id: String,
    val catalogItemName: String?,
    val code: String?,
    val name: String?
)
