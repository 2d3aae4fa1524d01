package ru.ixvelin.union.urovok388pro.api

/**
 * Параметры страницы печати K388Pro в миллиметрах и плотности точек.
 */
data class SelderixK388ProPrintPage(
    val widthMm: Int = 46,
    val heightMm: Int = 26,
    val dotsPerMm: Int = 8,
    val bottomReservedMm: Int = 8
)
