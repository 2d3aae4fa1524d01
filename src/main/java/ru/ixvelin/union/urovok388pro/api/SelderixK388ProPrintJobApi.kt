package ru.ixvelin.union.urovok388pro.api

/**
 * Public printing contract: prepares and prints layouts and reports printer state.
 */
interface SelderixK388ProPrintJobApi {
    /**
     * Options default to a new SelderixK388ProPrintOptions() on each call.
     */
    suspend fun prepareAndPrint(
        request: SelderixK388ProPrintLayoutRequest,
        options: SelderixK388ProPrintOptions = SelderixK388ProPrintOptions(),
    ): SelderixK388ProPrintResult

    suspend fun printPreparedLayout(
        layout: SelderixK388ProPreparedPrintLayout,
        options: SelderixK388ProPrintOptions = SelderixK388ProPrintOptions(),
    ): SelderixK388ProPrintResult

    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    fun getPrinterState(): SelderixK388ProPrinterState
}
