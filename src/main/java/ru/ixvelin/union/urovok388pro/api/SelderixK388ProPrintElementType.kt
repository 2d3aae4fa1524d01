/*
 * Lists the element kinds: text, eight linear barcode formats, and QR.
 */
package ru.ixvelin.union.urovok388pro.api

enum class SelderixK388ProPrintElementType {
    TEXT,
    CODE_39,
    CODE_93,
    CODE_128,
    CODABAR,
    EAN_8,
    EAN_13,
    UPC_A,
    UPC_E,
    QR_CODE,
}
