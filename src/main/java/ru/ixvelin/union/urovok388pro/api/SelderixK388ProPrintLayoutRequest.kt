package ru.ixvelin.union.urovok388pro.api

/**
 * Запрос на печать с явной разметкой.
 *
 * @param payload Значение для QR.
 * @param page Параметры страницы в мм и dots/mm.
 * @param barcode Блок QR с лимитом по высоте (mm).
 * @param text Блок текста с лимитом по высоте (mm).
 * @param colors Цвета/порог бинаризации.
 */
data class SelderixK388ProPrintLayoutRequest(
    val payload: String = "",
    val page: SelderixK388ProPrintPage = SelderixK388ProPrintPage(),
    val barcode: SelderixK388ProBarcodeBlock = SelderixK388ProBarcodeBlock(),
    val text: SelderixK388ProTextBlock = SelderixK388ProTextBlock(),
    /**
     * Позиционные блоки поверх подготовленных QR и текста.
     */
    val elements: List<SelderixK388ProPrintLayoutElement> = emptyList(),
    val colors: SelderixK388ProPrintColors = SelderixK388ProPrintColors()
)
