package ru.ixvelin.union.urovok388pro.api

/** Настройки блока печати QR/штрихкода. */
data class SelderixK388ProBarcodeBlock(
  val isVisible: Boolean = true,
  val format: SelderixK388ProBarcodeFormat = SelderixK388ProBarcodeFormat.CODE_128,
  val maxHeightDots: Int = SelderixK388ProPrintDefaults.MAX_BARCODE_HEIGHT_DOTS,
  val quietZoneModules: Int? = null,
  val position: SelderixK388ProBarcodePosition = SelderixK388ProBarcodePosition(),
)
