package ru.ixvelin.union.urovok388pro.api

/**
 * Полный набор опций печати для Selderix K388Pro.
 *
 * @param connection Настройки порядка операций связи.
 * @param output Режимы вывода изображения.
 * @param media Лимиты и геометрия лейбла.
 * @param tuning Fallback-настройки печати.
 */
data class SelderixK388ProPrintOptions(
    val connection: SelderixK388ProPrinterConnectionOptions = SelderixK388ProPrinterConnectionOptions(),
    val output: SelderixK388ProPrinterOutputOptions = SelderixK388ProPrinterOutputOptions(),
    val media: SelderixK388ProPrinterMediaOptions = SelderixK388ProPrinterMediaOptions(),
    val tuning: SelderixK388ProPrinterTuningOptions = SelderixK388ProPrinterTuningOptions()
)
