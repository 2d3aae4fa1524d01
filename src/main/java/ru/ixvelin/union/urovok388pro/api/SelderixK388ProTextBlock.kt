/*
 * Settings for the single text line of an element-free request; a null value prints the payload,
 * and textSizeDots also reserves height below the barcode.
 */
package ru.ixvelin.union.urovok388pro.api

data class SelderixK388ProTextBlock(
    val isVisible: Boolean = true,
    val value: String? = null,
    val textSizeDots: Float = SelderixK388ProPrintDefaults.TEXT_SIZE_DOTS,
    val baselineOffsetMm: Int = SelderixK388ProPrintDefaults.TEXT_BASELINE_OFFSET_MM,
    val horizontalAlignment: SelderixK388ProHorizontalAlignment = SelderixK388ProHorizontalAlignment.CENTER
)
