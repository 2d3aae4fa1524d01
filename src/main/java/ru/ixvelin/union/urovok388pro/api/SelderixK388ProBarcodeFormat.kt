package ru.ixvelin.union.urovok388pro.api

/** Форматы штрихкода для API печатающего модуля Selderix K388 Pro. */
enum class SelderixK388ProBarcodeFormat {
  /**
   * QR_CODE is the only two-dimensional format; the others are linear barcodes.
   */
  CODE_39,
  CODE_93,
  CODE_128,
  CODABAR,
  EAN_8,
  EAN_13,
  UPC_A,
  UPC_E,
  QR_CODE,
}
