/*
 * Bundles a rendered bitmap, its page and printable sizes in dots, and the request it came from.
 */
package ru.ixvelin.union.urovok388pro.api

import android.graphics.Bitmap

data class SelderixK388ProPreparedPrintLayout(
    val bitmap: Bitmap,
    val pageWidthDots: Int,
    val pageHeightDots: Int,
    val printableHeightDots: Int,
    val sourceRequest: SelderixK388ProPrintLayoutRequest,
)
