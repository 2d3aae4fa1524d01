package ru.ixvelin.union.urovok388pro.api

/**
 * Параметры настройки печати; поля без значения равны null.
 */
data class SelderixK388ProPrinterTuningOptions(
    val contrast: Int? = null,
    val speed: Int? = null,
    val bold: Int? = null,
    val printWait: Int? = null,
)
