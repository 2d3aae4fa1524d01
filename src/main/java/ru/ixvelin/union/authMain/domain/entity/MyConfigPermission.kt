/*
 * Pairs a non-null model string with a non-null action string.
 */
package ru.ixvelin.union.authMain.domain.entity

data class MyConfigPermission(
    val model: String,
    val action: String
)
