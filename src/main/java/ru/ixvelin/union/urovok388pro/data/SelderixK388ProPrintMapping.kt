/*
 * Converts the library's public enums for barcode format, print element type and horizontal
 * alignment into ZXing BarcodeFormat and Android Paint.Align values for rendering. The object
 * holds no state. Each function is a single exhaustive when, so adding a constant to any of the
 * source enums stops compilation until it is mapped here.
 */
package ru.ixvelin.union.urovok388pro.data

import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProBarcodeFormat
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProHorizontalAlignment
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintElementType

internal object SelderixK388ProPrintMapping {

    /**
     * There is no else branch, so every new SelderixK388ProBarcodeFormat constant must be mapped here
     * before this compiles.
     */
    fun toZxingFormat(format: SelderixK388ProBarcodeFormat): BarcodeFormat {
        return when (format) {
            SelderixK388ProBarcodeFormat.CODE_39 -> BarcodeFormat.CODE_39
            SelderixK388ProBarcodeFormat.CODE_93 -> BarcodeFormat.CODE_93
            SelderixK388ProBarcodeFormat.CODE_128 -> BarcodeFormat.CODE_128
            SelderixK388ProBarcodeFormat.CODABAR -> BarcodeFormat.CODABAR
            SelderixK388ProBarcodeFormat.EAN_8 -> BarcodeFormat.EAN_8
            SelderixK388ProBarcodeFormat.EAN_13 -> BarcodeFormat.EAN_13
            SelderixK388ProBarcodeFormat.UPC_A -> BarcodeFormat.UPC_A
            SelderixK388ProBarcodeFormat.UPC_E -> BarcodeFormat.UPC_E
            SelderixK388ProBarcodeFormat.QR_CODE -> BarcodeFormat.QR_CODE
        }
    }

    /**
     * Same mapping, keyed by print element type. As in the other overload, the when has no else
     * branch, so new element types must be added here.
     */
    fun toZxingFormat(type: SelderixK388ProPrintElementType): BarcodeFormat {
        return when (type) {
            // TEXT has no barcode of its own and yields CODE_128, the same result as the CODE_128
            // type.
            SelderixK388ProPrintElementType.TEXT -> BarcodeFormat.CODE_128
            SelderixK388ProPrintElementType.CODE_39 -> BarcodeFormat.CODE_39
            SelderixK388ProPrintElementType.CODE_93 -> BarcodeFormat.CODE_93
            SelderixK388ProPrintElementType.CODE_128 -> BarcodeFormat.CODE_128
            SelderixK388ProPrintElementType.CODABAR -> BarcodeFormat.CODABAR
            SelderixK388ProPrintElementType.EAN_8 -> BarcodeFormat.EAN_8
            SelderixK388ProPrintElementType.EAN_13 -> BarcodeFormat.EAN_13
            SelderixK388ProPrintElementType.UPC_A -> BarcodeFormat.UPC_A
            SelderixK388ProPrintElementType.UPC_E -> BarcodeFormat.UPC_E
            SelderixK388ProPrintElementType.QR_CODE -> BarcodeFormat.QR_CODE
        }
    }

    /**
     * Paint.Align has only absolute sides, so START always becomes LEFT and END becomes RIGHT
     * whatever the text direction.
     */
    fun toPaintAlign(alignment: SelderixK388ProHorizontalAlignment): Paint.Align {
        return when (alignment) {
            SelderixK388ProHorizontalAlignment.START -> Paint.Align.LEFT
            SelderixK388ProHorizontalAlignment.CENTER -> Paint.Align.CENTER
            SelderixK388ProHorizontalAlignment.END -> Paint.Align.RIGHT
        }
    }
}
