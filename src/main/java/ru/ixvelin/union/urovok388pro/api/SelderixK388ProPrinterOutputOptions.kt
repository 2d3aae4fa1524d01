package ru.ixvelin.union.urovok388pro.api

/**
 * Параметры вывода изображения на принтер.
 */
data class SelderixK388ProPrinterOutputOptions(
    val graphicXDots: Int = 0,
    val graphicYDots: Int = 0,
    val printPageIndex: Int = 0,
    val copies: Int = 1,
    val compressPrintData: Boolean = true,
)
