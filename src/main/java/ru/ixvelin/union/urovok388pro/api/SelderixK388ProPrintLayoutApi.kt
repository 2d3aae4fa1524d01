package ru.ixvelin.union.urovok388pro.api

/**
 * Turns a layout request into a prepared, printable layout.
 */
interface SelderixK388ProPrintLayoutApi {
    /**
     * Not a suspend function, so it runs entirely on the calling thread.
     */
    fun prepareLayout(
        request: SelderixK388ProPrintLayoutRequest,
    ): SelderixK388ProPreparedPrintLayout
}
