/*
 * Turns a stored print layout, a JSON list of element descriptions, into one printer layout
 * request per record and sends each to the label printer API, returning the total number of copies
 * sent. For each record, print builds the request through createPrintRequest. That step parses the
 * JSON with a lazily created Moshi adapter and fills each supported element with a value from the
 * record's template fields. The page size comes from the settings or from the elements' extents,
 * and copies and media tracking mode are added as options. Records are printed one after another,
 * and the first failed result throws, stopping the remaining records.
 */
package ru.ixvelin.union.printJobDetail.data.print

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailRecordDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintTemplateSettingsDomain
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProBarcodeBlock
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProMediaTrackingMode
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintElementType
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintJobApi
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintLayoutElement
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintLayoutRequest
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintOptions
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintPage
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintResult
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrinterMediaOptions
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrinterOutputOptions
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProTextBlock

class PrintJobTemplatePrinter(
    private val moshi: Moshi,
    private val printJobApi: SelderixK388ProPrintJobApi
) {
    /**
     * Returns the sum of copies over all records. For example, a Remains record with count 3
     * followed by a Location record with no copiesQuantity gives 3 + 1 = 4. If a later record
     * fails, the exception replaces the return value even though earlier records were already
     * sent.
     */
    suspend fun print(
        settings: PrintTemplateSettingsDomain,
        records: List<PrintJobDetailRecordDomain>
    ): Int {
        // Both checks throw IllegalArgumentException before anything is sent, so a null, empty or
        // whitespace-only layout or an empty record list prints nothing.
        require(!settings.elementsJson.isNullOrBlank()) {
            "Макет печати не заполнен"
        }

        require(records.isNotEmpty()) {
            "Нет записей для печати"
        }

        var printedCopies = 0

        // The layout JSON is parsed again for every record inside createPrintRequest, while the
        // tracking mode is the same on each pass.
        records.forEach { record ->
            val request = createPrintRequest(
                settings = settings,
                record = record
            )

            val copies = getPrintCopies(record)
            val trackingMode = settings.toPrintTrackingMode()

            Log.d(
                TAG,
                "templateId=${settings.id}, labelGap=${settings.labelGap}, " +
                        "printTrackingMode=$trackingMode, copies=$copies"
            )

            val options = SelderixK388ProPrintOptions(
                output = SelderixK388ProPrinterOutputOptions(
                    copies = copies
                ),
                media = SelderixK388ProPrinterMediaOptions(
                    printTrackingMode = trackingMode
                )
            )

            val result = printJobApi.prepareAndPrint(
                request = request,
                options = options
            )

            // A failure throws immediately, so the copies of this record are never added to the
            // total.
            if (!result.isSuccess) {
                throw IllegalStateException(result.errorMessage())
            }

            printedCopies += copies
        }

        return printedCopies
    }

    private fun createPrintRequest(
        settings: PrintTemplateSettingsDomain,
        record: PrintJobDetailRecordDomain
    ): SelderixK388ProPrintLayoutRequest {
        // orEmpty cannot hide a missing layout here because print already required it. A JSON null
        // gives an empty list, while malformed JSON surfaces as a Moshi exception.
        val elements = parseElements(settings.elementsJson.orEmpty())
        val layoutElements = elements.mapNotNull { element ->
            element.toLayoutElement(record)
        }

        // Elements drop out when their type is unknown, their size is not positive or their value
        // is blank. If a record's fields leave every element blank, this throws and the whole job
        // stops at that record.
        require(layoutElements.isNotEmpty()) {
            "В макете печати нет поддерживаемых элементов"
        }

        // The page is sized from all parsed elements, including ones dropped above, so fallback
        // dimensions can count elements that are not printed.
        return SelderixK388ProPrintLayoutRequest(
            payload = getDefaultPayload(record),
            page = settings.toPrintPage(elements),
            barcode = SelderixK388ProBarcodeBlock(false),
            text = SelderixK388ProTextBlock(false),
            elements = layoutElements
        )
    }

    private fun parseElements(elementsJson: String): List<PrintTemplateElementDto> {
        return elementsAdapter.fromJson(elementsJson).orEmpty()
    }

    private fun PrintTemplateElementDto.toLayoutElement(
        record: PrintJobDetailRecordDomain
    ): SelderixK388ProPrintLayoutElement? {
        // Each early return drops only this element. Width and height must be strictly greater
        // than zero.
        val elementType = toPrintElementType(type) ?: return null
        val printerWidth = width
            ?.toFloat()
            ?.takeIf { it > MIN_ELEMENT_SIZE }
            ?: return null

        val printerHeight = height
            ?.toFloat()
            ?.takeIf { it > MIN_ELEMENT_SIZE }
            ?: return null

        val value = resolveElementValue(
            element = this,
            record = record
        )

        // An interpolated field that is missing from the record or blank resolves to an empty
        // string, so the element is omitted rather than printed empty.
        if (value.isBlank()) return null

        // Missing values take defaults: position 0, scale 1, rotation 0, and interpolate true,
        // which matches resolveElementValue treating null as interpolation.
        return SelderixK388ProPrintLayoutElement(
            type = elementType,
            value = value,
            x = x?.toFloat() ?: DEFAULT_COORDINATE,
            y = y?.toFloat() ?: DEFAULT_COORDINATE,
            width = printerWidth,
            height = printerHeight,
            interpolate = interpolate ?: true,
            fontFamily = fontFamily,
            fontStyle = fontStyle,
            fontSize = fontSize?.toFloat(),
            maxRows = maxRows,
            scaleX = scaleX?.toFloat() ?: DEFAULT_SCALE,
            scaleY = scaleY?.toFloat() ?: DEFAULT_SCALE,
            rotation = rotation?.toFloat() ?: DEFAULT_ROTATION
        )
    }

    private fun PrintTemplateSettingsDomain.toPrintPage(
        elements: List<PrintTemplateElementDto>
    ): SelderixK388ProPrintPage {
        val dotsPerMm = toDotsPerMm()

        // A template width or height is used only when it is greater than 1 mm. Otherwise the size
        // is derived from element extents converted with the same dots-per-mm value.
        return SelderixK388ProPrintPage(
            widthMm = width?.takeIf { it > MIN_PAGE_SIZE_MM }
                ?: getFallbackWidthMm(elements, dotsPerMm),
            heightMm = height?.takeIf { it > MIN_PAGE_SIZE_MM }
                ?: getFallbackHeightMm(elements, dotsPerMm),
            dotsPerMm = dotsPerMm,
            bottomReservedMm = NO_BOTTOM_RESERVED_MM
        )
    }

    // Prefers the explicit dots-per-mm value, then converts DPI, otherwise falls back to 8 dots per mm.
    private fun PrintTemplateSettingsDomain.toDotsPerMm(): Int {
        // Both checks are strict, so a dpmm of 1 is ignored. As an example, a dpi of 203 gives 203
        // / 25.4 = 7.99, which rounds to 8, and 300 dpi gives 11.81, which rounds to 12.
        return dpmm
            ?.takeIf { it > MIN_DOTS_PER_MM }
            ?: dpi
                ?.takeIf { it > MIN_DPI }
                ?.let { dpi ->
                    (dpi / MM_PER_INCH)
                        .roundToInt()
                        .coerceAtLeast(MIN_DOTS_PER_MM)
                }
            ?: 8
    }

    private fun PrintTemplateSettingsDomain.toPrintTrackingMode(): SelderixK388ProMediaTrackingMode {
        val gap = labelGap
        // Only a positive label gap selects GAP. Null, zero or a negative gap selects NONE.
        return if (gap != null && gap > NO_LABEL_GAP) {
            SelderixK388ProMediaTrackingMode.GAP
        } else {
            SelderixK388ProMediaTrackingMode.NONE
        }
    }

    private fun getFallbackWidthMm(
        elements: List<PrintTemplateElementDto>,
        dotsPerMm: Int
    ): Int {
        // The rightmost element edge is converted to millimetres and raised to at least 46. At 8
        // dots per mm, an edge at 300 dots gives 37.5, rounded up to 38 and then raised to 46. An
        // edge at 500 dots gives 62.5, rounded up to 63.
        return elements
            .getMaxRightDots()
            .toMillimeters(dotsPerMm)
            .coerceAtLeast(46)
    }

    private fun getFallbackHeightMm(
        elements: List<PrintTemplateElementDto>,
        dotsPerMm: Int
    ): Int {
        // This is the same calculation on the bottom edge with a floor of 26. At 8 dots per mm, an
        // element at y 0 with height 240 gives 30.
        return elements
            .getMaxBottomDots()
            .toMillimeters(dotsPerMm)
            .coerceAtLeast(26)
    }

    private fun List<PrintTemplateElementDto>.getMaxRightDots(): Double {
        // A missing coordinate or size counts as 0. An empty list yields 0.0, which becomes 1 mm
        // and then the fallback minimum.
        return maxOfOrNull { element ->
            (element.x ?: DEFAULT_SIZE) + (element.width ?: DEFAULT_SIZE)
        } ?: DEFAULT_SIZE
    }

    private fun List<PrintTemplateElementDto>.getMaxBottomDots(): Double {
        return maxOfOrNull { element ->
            (element.y ?: DEFAULT_SIZE) + (element.height ?: DEFAULT_SIZE)
        } ?: DEFAULT_SIZE
    }

    private fun Double.toMillimeters(dotsPerMm: Int): Int {
        return ceil(this / dotsPerMm)
            .toInt()
            .coerceAtLeast(MIN_PAGE_SIZE_MM)
    }

    private fun getPrintCopies(record: PrintJobDetailRecordDomain): Int {
        // Accounting objects always print once. Remains use their count, and locations use
        // copiesQuantity, with null, zero or negative values raised to 1.
        return when (record) {
            is PrintJobDetailRecordDomain.AccountingObject -> {
                DEFAULT_COPIES
            }

            is PrintJobDetailRecordDomain.Remains -> {
                record.remains.count.toPrintCopies()
            }

            is PrintJobDetailRecordDomain.Location -> {
                record.copiesQuantity
                    ?.coerceAtLeast(DEFAULT_COPIES)
                    ?: DEFAULT_COPIES
            }
        }
    }

    private fun BigDecimal.toPrintCopies(): Int {
        // toInt drops the fraction, so a count of 2.7 prints 2 copies and 0.4 prints 1.
        return toInt()
            .coerceAtLeast(DEFAULT_COPIES)
    }

    private fun getDefaultPayload(record: PrintJobDetailRecordDomain): String {
        // The payload falls back from the barcode to the code to the record id, taking the first
        // non-null value.
        return when (record) {
            is PrintJobDetailRecordDomain.AccountingObject -> {
                record.accountingObject.barcodeValue
                    ?: record.accountingObject.code
                    ?: record.id
            }

            is PrintJobDetailRecordDomain.Remains -> {
                record.remains.barcode
                    ?: record.remains.nomenclatureCode
                    ?: record.id
            }

            is PrintJobDetailRecordDomain.Location -> {
                record.barcode ?: record.id
            }
        }
    }

    private fun resolveTemplateField(
        record: PrintJobDetailRecordDomain,
        fieldName: String?
    ): String {
        // Each record type keeps its template field map in a different place, but the lookup rules
        // are shared.
        return when (record) {
            is PrintJobDetailRecordDomain.AccountingObject -> {
                record.accountingObject.templateFields.getTemplateField(fieldName)
            }

            is PrintJobDetailRecordDomain.Remains -> {
                record.remains.printTemplateFields.getTemplateField(fieldName)
            }

            is PrintJobDetailRecordDomain.Location -> {
                record.templateFields.getTemplateField(fieldName)
            }
        }
    }

    private fun resolveElementValue(
        element: PrintTemplateElementDto,
        record: PrintJobDetailRecordDomain
    ): String {
        // When interpolate is absent or true, data is a field name looked up in the record. Only
        // an explicit false prints data literally, with null printing as empty and then being
        // dropped.
        return if (element.interpolate != false) {
            resolveTemplateField(
                record = record,
                fieldName = element.data
            )
        } else {
            element.data.orEmpty()
        }
    }

    private fun toPrintElementType(type: String?): SelderixK388ProPrintElementType? {
        // Normalisation lets "Code-128", "CODE_128" and "code 128" all map to CODE_128. "QR-Code"
        // and "qr" both map to QR_CODE.
        return when (type.normalizedTypeName()) {
            "code128" -> {
                SelderixK388ProPrintElementType.CODE_128
            }

            "ean13" -> {
                SelderixK388ProPrintElementType.EAN_13
            }

            "ean8" -> {
                SelderixK388ProPrintElementType.EAN_8
            }

            "upca" -> {
                SelderixK388ProPrintElementType.UPC_A
            }

            "upce" -> {
                SelderixK388ProPrintElementType.UPC_E
            }

            "code39" -> {
                SelderixK388ProPrintElementType.CODE_39
            }

            "code93" -> {
                SelderixK388ProPrintElementType.CODE_93
            }

            "codabar" -> {
                SelderixK388ProPrintElementType.CODABAR
            }

            "qrcode",
            "qr" -> {
                SelderixK388ProPrintElementType.QR_CODE
            }

            "text" -> {
                SelderixK388ProPrintElementType.TEXT
            }

            else -> null
        }
    }

    // Finds the first non-blank value whose key matches the field name, ignoring case and surrounding spaces.
    private fun Map<String, String>.getTemplateField(fieldName: String?): String {
        // A null field name normalises to empty, so it can match only a key that is blank after
        // trimming. When several keys normalise alike, the map's iteration order decides which
        // non-blank value wins.
        val expectedKey = fieldName.normalizedFieldName()

        return entries.firstOrNull { entry ->
            !entry.value.isBlank() && entry.key.normalizedFieldName() == expectedKey
        }?.value.orEmpty()
    }

    private fun String?.normalizedFieldName(): String {
        // Locale.ROOT keeps lowercasing independent of the device language, so keys with "I"
        // compare the same everywhere.
        return this
            .orEmpty()
            .trim()
            .lowercase(Locale.ROOT)
    }

    private fun String?.normalizedTypeName(): String {
        // Underscores, hyphens and spaces are removed everywhere in the string, not only at the
        // ends.
        return this
            .orEmpty()
            .trim()
            .lowercase(Locale.ROOT)
            .replace("_", "")
            .replace("-", "")
            .replace(" ", "")
    }

    private fun SelderixK388ProPrintResult.errorMessage(): String {
        // The printer's own message takes priority, then the state description, then the suggested
        // action, then a fixed text.
        return message
            ?: printerState.description
            ?: printerState.suggestedAction
            ?: "Ошибка печати"
    }

    /**
     * The parameterized type is needed because a plain List class loses its element type. The
     * adapter is built on first parse and reused for later records and calls.
     */
    private val elementsAdapter: JsonAdapter<List<PrintTemplateElementDto>> by lazy {
        moshi.adapter<List<PrintTemplateElementDto>>(
            Types.newParameterizedType(
                List::class.java,
                PrintTemplateElementDto::class.java
            )
        )
    }

    private companion object {
        const val TAG = "PrintJobTemplatePrinter"

        const val NO_BOTTOM_RESERVED_MM = 0
        const val NO_LABEL_GAP = 0
        const val DEFAULT_COPIES = 1

        const val MIN_DPI = 1
        const val MIN_DOTS_PER_MM = 1
        const val MIN_PAGE_SIZE_MM = 1
        /**
         * The size checks compare with a strict greater-than, so an element size of exactly 0 is
         * rejected.
         */
        const val MIN_ELEMENT_SIZE = 0f

        const val DEFAULT_COORDINATE = 0f
        const val DEFAULT_SCALE = 1f
        const val DEFAULT_ROTATION = 0f
        /**
         * Missing coordinates and sizes in the extent calculation count as 0 dots.
         */
        const val DEFAULT_SIZE = 0.0

        /**
         * Dividing dpi by this value converts dots per inch into dots per millimetre.
         */
        const val MM_PER_INCH = 25.4
    }
}
