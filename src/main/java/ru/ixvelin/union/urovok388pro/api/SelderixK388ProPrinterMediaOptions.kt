package ru.ixvelin.union.urovok388pro.api

/**
 * Дополнительные параметры отслеживания и позиционирования бумаги.
 */
data class SelderixK388ProPrinterMediaOptions(
    val pageRotation: SelderixK388ProPageRotation = SelderixK388ProPageRotation.NONE,
    val pageTrackingMode: SelderixK388ProMediaTrackingMode = SelderixK388ProMediaTrackingMode.NONE,
    val printTrackingMode: SelderixK388ProMediaTrackingMode = SelderixK388ProMediaTrackingMode.NONE,
    val prefeedDots: Int? = null,
    val postfeedDots: Int? = null,
    val horizontalAlignment: SelderixK388ProHorizontalAlignment = SelderixK388ProHorizontalAlignment.CENTER,
)
