package ru.ixvelin.union.urovok388pro.api

/**
 * Параметры страницы печати K388Pro в миллиметрах и плотности точек.
 */
data class SelderixK388ProPrintPage(
    val widthMm: Int = SelderixK388ProPrintDefaults.PAGE_WIDTH_MM,
    val heightMm: Int = SelderixK388ProPrintDefaults.PAGE_HEIGHT_MM,
    val dotsPerMm: Int = SelderixK388ProPrintDefaults.DOTS_PER_MM,
    val bottomReservedMm: Int = SelderixK388ProPrintDefaults.BOTTOM_RESERVED_MM
)
