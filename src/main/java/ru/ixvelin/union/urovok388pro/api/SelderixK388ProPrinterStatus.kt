package ru.ixvelin.union.urovok388pro.api

/**
 * Нормализованный статус принтера Selderix K388 PRO.
 */
enum class SelderixK388ProPrinterStatus {
    /**
     * Only OK makes SelderixK388ProPrinterState.isReady default to true.
     */
    OK,
    COVER_OPEN,
    NO_PAPER,
    PAPER_ERROR,
    DISCONNECTED,
    COMMUNICATION_ERROR,
    BUSY,
    OVERHEATED,
    UNKNOWN_ERROR,
}
