package ru.ixvelin.union.urovok388pro.api

/**
 * Настройки последовательности операций связи перед печатью и после нее.
 *
 * @param connectBeforePrint Подключать ли принтер непосредственно перед печатью.
 * @param disconnectAfterPrint Отключать ли принтер после печати.
 * @param flushBufferBeforePrint Сбрасывать ли очередь печати перед началом операции.
 * @param checkStatusBeforePrint Проверять ли состояние принтера перед отправкой задания.
 */
data class SelderixK388ProPrinterConnectionOptions(
    val connectBeforePrint: Boolean = true,
    val disconnectAfterPrint: Boolean = true,
    val flushBufferBeforePrint: Boolean = true,
    val checkStatusBeforePrint: Boolean = true
)
