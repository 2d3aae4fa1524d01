package ru.ixvelin.union.urovok388pro.api

/**
 * Результат попытки печати в Selderix K388Pro.
 *
 * @param isSuccess Результат выполнения операции печати.
 * @param printerState Последнее зафиксированное состояние принтера.
 * @param message Сообщение об ошибке или предупреждение.
 * @param preparedLayout Подготовленные данные макета печати.
 * @param rawDataSize Размер сырого изображения в байтах.
 * @param sentDataSize Размер переданного в принтер буфера в байтах.
 */
data class SelderixK388ProPrintResult(
    val isSuccess: Boolean,
    val printerState: SelderixK388ProPrinterState,
    val message: String? = null,
    val preparedLayout: SelderixK388ProPreparedPrintLayout? = null,
    val rawDataSize: Int = 0,
    val sentDataSize: Int = 0
)
