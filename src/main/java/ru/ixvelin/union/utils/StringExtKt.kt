/*
 * Small string helpers: fallbacks for null or blank strings, one of them usable inside
 * composables, and a BigDecimal conversion.
 */
@file:JvmName("StringExtKt")

package ru.ixvelin.union.utils

import androidx.compose.runtime.Composable
import java.math.BigDecimal

fun String?.ifBlankOrNull(block: () -> String?): String? {
    return if (this.isNullOrBlank()) block() else this
}

@Composable
fun String?.ifBlankOrNullComposable(block: @Composable () -> String?): String? {
    return if (this.isNullOrBlank()) block() else this
}

fun String.toBigDecimalSafe(): BigDecimal {
    // Only an empty string becomes zero. Blank or non-numeric text still throws
    // NumberFormatException from BigDecimal.
    return if (this.isEmpty()) BigDecimal.ZERO else BigDecimal(this)
}
