package ru.ixvelin.union.urovok388pro.api

/** Поля и выравнивание штрихкода на бумаге. */
data class SelderixK388ProBarcodePosition(
  val horizontalMarginDots: Int = 0,
  val verticalOffsetDots: Int = -50,
  val horizontalAlignment: SelderixK388ProHorizontalAlignment = SelderixK388ProHorizontalAlignment.CENTER,
)
