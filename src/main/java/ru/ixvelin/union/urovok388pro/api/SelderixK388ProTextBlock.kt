package ru.ixvelin.union.urovok388pro.api

/**
 * A null value makes the renderer print the request payload instead.
 */
data class SelderixK388ProTextBlock(
    val isVisible: Boolean = true,
    val value: String? = null,
    val textSizeDots: Float = 30f,
    val baselineOffsetMm: Int = 4,
    val horizontalAlignment: SelderixK388ProHorizontalAlignment = SelderixK388ProHorizontalAlignment.CENTER
)
