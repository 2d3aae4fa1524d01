/*
 * Pairs foreground and background colors as ints, defaulting to black on white.
 */
package ru.ixvelin.union.urovok388pro.api

import android.graphics.Color

data class SelderixK388ProPrintColors(
    val foregroundColor: Int = Color.BLACK,
    val backgroundColor: Int = Color.WHITE,
)
