/*
 * Parses user-entered text into a BigDecimal, accepting a comma as decimal separator and returning
 * null for null, blank or unparsable input.
 */
@file:JvmName("NumberUtilsKt")

package ru.ixvelin.union.utils

import java.math.BigDecimal

fun stringToDecimal(text: CharSequence?): BigDecimal? {
    if (text.isNullOrBlank()) return null

    var input = text.toString().trim()
    // Example: " -1,5 " is trimmed, stripped to "1,5", normalized to "1.5" and then negated to
    // -1.5.
    val isNegative = input.startsWith("-")

    if (isNegative) {
        input = input.substring(1)
    }

    val normalized = input.replace(",", ".")

    return try {
        val result = BigDecimal(normalized)
        return if (isNegative) result.negate() else result
    } catch (th: Throwable) {
        th.printStackTrace()
        null
    }
}
