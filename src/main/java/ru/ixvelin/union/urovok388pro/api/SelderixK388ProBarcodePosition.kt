package ru.ixvelin.union.urovok388pro.api

/** Поля и выравнивание штрихкода на бумаге. */
data class SelderixK388ProBarcodePosition(
  val horizontalMarginDots: Int = 0,
  val verticalOffsetDots: Int = SelderixK388ProPrintDefaults.BARCODE_VERTICAL_OFFSET_DOTS,
  val horizontalAlignment: SelderixK388ProHorizontalAlignment = SelderixK388ProHorizontalAlignment.CENTER,
)
