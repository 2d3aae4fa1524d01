/*
 * Parses a font-style string case-insensitively into a Typeface style: "italic" anywhere wins,
 * then a weight of 600 or more or "bold" gives BOLD; anything else, including null, gives NORMAL.
 */
@file:JvmName("UrovoK388ProPrintJobApiImplKt")

package ru.ixvelin.union.urovok388pro.data

import android.graphics.Typeface

internal fun String?.toTypefaceStyle(): Int {
    val raw = this?.lowercase()
    return when {
        raw?.contains("italic") == true -> Typeface.ITALIC
        raw?.toIntOrNull()?.let { it >= BoldFontWeight } == true -> Typeface.BOLD
        raw?.contains("bold") == true -> Typeface.BOLD
        else -> Typeface.NORMAL
    }
}

private const val BoldFontWeight = 600
