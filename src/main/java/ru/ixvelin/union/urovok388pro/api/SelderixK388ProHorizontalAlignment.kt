package ru.ixvelin.union.urovok388pro.api

/** Горизонтальное выравнивание блока контента на ширине печати. */
enum class SelderixK388ProHorizontalAlignment {
  /**
   * SelderixK388ProBarcodePosition defaults to CENTER when no alignment is given.
   */
  START,
  CENTER,
  END,
}
