package ru.ixvelin.union.urovok388pro.api

/**
 * Нормализованное состояние принтера.
 */
data class SelderixK388ProPrinterState(
    val status: SelderixK388ProPrinterStatus,
    val code: Int? = null,
    val description: String? = null,
    val suggestedAction: String? = null,
    val isReady: Boolean = status == SelderixK388ProPrinterStatus.OK,
)
