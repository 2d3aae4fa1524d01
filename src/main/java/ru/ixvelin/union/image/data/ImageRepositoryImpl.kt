package ru.ixvelin.union.image.data

import java.util.Locale

private const val API_FILES_PATH = "/api/files/"

// Rebases relative and absolute API file links onto the given base URL.
internal fun String.toConfiguredApiFileUrl(baseUrl: String): String = when {
    startsWith(API_FILES_PATH) -> "$baseUrl$this"
    startsWith(API_FILES_PATH.trimStart('/')) -> "$baseUrl/$this"
    else -> {
        val schemeEnd = indexOf("://")
        if (schemeEnd >= 0) {
            val pathStart = indexOf('/', schemeEnd + 3)
            if (pathStart < 0) {
                this
            } else {
                substring(pathStart).takeIf { it.startsWith(API_FILES_PATH) }?.let { "$baseUrl$it" }
                    ?: this
            }
        } else {
            this
        }
    }
}

/**
 * Existing "%XX" escapes are kept, so encoding twice does not change the text. "a b" gives
 * "a%20b".
 */
internal fun String.encodeUnsafeUrlCharacters(): String = buildString(length) {
    var index = 0

    while (index < this@encodeUnsafeUrlCharacters.length) {
        val character = this@encodeUnsafeUrlCharacters[index]
        if (character.isSafeUrlChar() || isPercentEncodedAt(character, this@encodeUnsafeUrlCharacters, index)) {
            append(character)
        } else {
            character.toString().toByteArray(Charsets.UTF_8).forEach { byte ->
                append('%')
                // The mask turns the signed byte into 0..255, so -61 gives "C3" rather than a
                // negative hex value.
                append(byte.toInt().and(0xff).toString(16).uppercase(Locale.ROOT).padStart(2, '0'))
            }
        }
        index++
    }
}

private fun Char.isSafeUrlChar(): Boolean =
    this in 'A'..'Z' || this in 'a'..'z' || this in '0'..'9' || this in "-._~:/?#[]@!$&'()*+,;="

private fun isPercentEncodedAt(character: Char, source: String, index: Int): Boolean =
    character == '%' &&
            source.getOrNull(index + 1)?.isHexDigit() == true &&
            source.getOrNull(index + 2)?.isHexDigit() == true

private fun Char.isHexDigit(): Boolean =
    this in '0'..'9' || this in 'A'..'F' || this in 'a'..'f'
