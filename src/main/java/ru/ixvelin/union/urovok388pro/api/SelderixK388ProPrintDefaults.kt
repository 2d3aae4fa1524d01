/*
 * Shared sizing constants, with the unit given by each name's suffix (MM or DOTS).
 */
package ru.ixvelin.union.urovok388pro.api

object SelderixK388ProPrintDefaults {
    const val DOTS_PER_MM = 8
    /**
     * At 8 dots per mm, the page is 46×8 = 368 by 26×8 = 208 dots.
     */
    const val PAGE_WIDTH_MM = 46
    const val PAGE_HEIGHT_MM = 26
    const val BOTTOM_RESERVED_MM = 8
    const val TEXT_SIZE_DOTS = 30f
    const val TEXT_BASELINE_OFFSET_MM = 4
    const val BARCODE_VERTICAL_OFFSET_DOTS = -50
    const val MAX_BARCODE_HEIGHT_DOTS = 142
}
