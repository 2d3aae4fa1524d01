/*
 * Turns a print layout request into one ARGB bitmap of the whole page, sized as the page
 * millimetres times dotsPerMm, and returns it with the page and printable heights. render
 * validates the request, fills the page with the background colour, then takes one of two paths. A
 * non-empty element list is drawn element by element, each with its own position, transform, font
 * and code type. An empty list instead draws at most one barcode centred in the printable area and
 * one text line placed under it or centred alone. Codes come from ZXing bit matrices painted pixel
 * by pixel in the request colours, and the object keeps no state between calls.
 */
package ru.ixvelin.union.urovok388pro.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

import kotlin.math.roundToInt

import ru.ixvelin.union.urovok388pro.api.SelderixK388ProBarcodeBlock
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProHorizontalAlignment
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPreparedPrintLayout
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintElementType
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintLayoutElement
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintLayoutRequest
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProTextBlock

/**
 * Frontend для печати на базе Android Canvas: рендерит запрос печати в готовый Bitmap.
 */
internal object SelderixK388ProPrintLayoutRenderer {
    /**
     * An element scale of exactly zero is treated as unset and replaced by DEFAULT_SCALE, so a
     * zeroed field never collapses the drawing.
     */
    private const val ZERO_SCALE = 0f
    private const val DEFAULT_SCALE = 1f
    /**
     * A rotation equal to this value skips the rotate call entirely.
     */
    private const val DEFAULT_ROTATION = 0f

    /**
     * Returns the bitmap with the page metrics and the original request; input that is rejected,
     * either by validateRequest or by barcode encoding, ends in an IllegalArgumentException.
     */
    fun render(request: SelderixK388ProPrintLayoutRequest): SelderixK388ProPreparedPrintLayout {
        validateRequest(request)

        // All sizes are whole dots; e.g. a 58 by 40 mm page at 8 dots/mm with 5 mm reserved gives
        // 464 by 320 dots and 280 printable dots.
        val widthDots = request.page.widthMm * request.page.dotsPerMm
        val totalHeightDots = request.page.heightMm * request.page.dotsPerMm
        // The reserved strip stays part of the bitmap; only the fallback path uses
        // printableHeightDots to size and centre the barcode, and the element path ignores it.
        val printableHeightDots =
            totalHeightDots - (request.page.bottomReservedMm * request.page.dotsPerMm)
        val bitmap = Bitmap.createBitmap(widthDots, totalHeightDots, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Filling first means any area that no element or code covers keeps the background colour,
        // the same colour used for unset code pixels.
        canvas.drawColor(request.colors.backgroundColor)

        // A non-empty element list takes over completely: the barcode, text and payload fields
        // then matter only through the colours and the text size fallback.
        if (request.elements.isNotEmpty()) {
            drawLayoutElements(request = request, canvas = canvas)
        } else {
            val textPaint = createTextPaint(request)
            // The bounds are kept so the text baseline can follow the barcode's bottom edge; with
            // the barcode hidden they are null and drawText centres the line vertically.
            val barcodeBounds = if (request.barcode.isVisible) {
                drawBarcode(
                    request = request,
                    canvas = canvas,
                    printableHeightDots = printableHeightDots
                )
            } else {
                null
            }

            if (request.text.isVisible) {
                drawText(
                    request = request,
                    canvas = canvas,
                    printableHeightDots = printableHeightDots,
                    barcodeBounds = barcodeBounds,
                    textPaint = textPaint
                )
            }
        }

        return SelderixK388ProPreparedPrintLayout(
            bitmap = bitmap,
            pageWidthDots = widthDots,
            pageHeightDots = totalHeightDots,
            printableHeightDots = printableHeightDots,
            sourceRequest = request
        )
    }

    /**
     * Each require throws IllegalArgumentException with its message. The payload and visibility
     * checks are waived when elements exist, because the element path never reads those fields.
     */
    private fun validateRequest(request: SelderixK388ProPrintLayoutRequest) {
        require(request.elements.isNotEmpty() || request.payload.isNotBlank()) {
            "Print payload must not be blank"
        }
        require(request.page.widthMm > 0 && request.page.heightMm > 0) {
            "Page width and height must be greater than 0 mm"
        }
        require(request.page.dotsPerMm > 0) {
            "Printer dotsPerMm must be greater than 0"
        }
        // Strictly greater, so at least one millimetre remains and printableHeightDots is at least
        // dotsPerMm.
        require(request.page.heightMm > request.page.bottomReservedMm) {
            "Page height must be greater than bottomReservedMm"
        }
        require(request.elements.isNotEmpty() || request.barcode.isVisible || request.text.isVisible) {
            "At least barcode or text must be visible"
        }
    }

    /**
     * Elements are drawn in list order, so later ones paint over earlier ones where they overlap;
     * the save and restore around each keep one element's transform from reaching the next.
     */
    private fun drawLayoutElements(
        request: SelderixK388ProPrintLayoutRequest,
        canvas: Canvas
    ) {
        request.elements.forEach { element ->
            if (element.value.isBlank()) return@forEach

            canvas.save()
            applyElementTransform(canvas, element)

            // Every type other than TEXT goes to the code path, where the type is mapped to a
            // ZXing format.
            if (element.type == SelderixK388ProPrintElementType.TEXT) {
                drawElementText(request = request, canvas = canvas, element = element)
            } else {
                drawElementBarcode(request = request, canvas = canvas, element = element)
            }

            canvas.restore()
        }
    }

    /**
     * Scaling is about the box's top-left corner and rotation about its centre; e.g. x=10, y=20,
     * width 100, height 40 rotates about (60, 40). Because rotate comes before scale on the
     * canvas, drawing is first scaled about (x, y) and then rotated about the unscaled box centre.
     */
    private fun applyElementTransform(
        canvas: Canvas,
        element: SelderixK388ProPrintLayoutElement
    ) {
        val pivotX = element.x + (element.width / 2f)
        val pivotY = element.y + (element.height / 2f)

        if (element.rotation != DEFAULT_ROTATION) {
            canvas.rotate(element.rotation, pivotX, pivotY)
        }
        // A zero factor on either axis falls back to 1, so only non-zero factors take effect;
        // negative ones mirror the element.
        canvas.scale(
            element.scaleX.takeUnless { it == ZERO_SCALE } ?: DEFAULT_SCALE,
            element.scaleY.takeUnless { it == ZERO_SCALE } ?: DEFAULT_SCALE,
            element.x,
            element.y
        )
    }

    /**
     * Lays the value out as wrapped lines within the element width, then clips to the element box,
     * or to a taller area when maxRows is set, so overflowing lines are cut off instead of
     * spilling onto neighbours.
     */
    private fun drawElementText(
        request: SelderixK388ProPrintLayoutRequest,
        canvas: Canvas,
        element: SelderixK388ProPrintLayoutElement
    ) {
        // Rounded and kept at least 1 dot so the layout and clip never get an empty box; e.g. a
        // width of 0.4 rounds to 0 and becomes 1.
        val paintWidth = element.width.roundToInt().coerceAtLeast(1)
        val paintHeight = element.height.roundToInt().coerceAtLeast(1)
        val textPaint = createElementTextPaint(request, element)
        val staticLayout = createElementTextLayout(element, textPaint, paintWidth)
        val drawHeight = calculateElementTextClipHeight(
            canvasHeight = canvas.height,
            element = element,
            initialPaintHeight = paintHeight,
            textLayout = staticLayout
        )

        // The clip is set in the already rotated and scaled coordinates, so it turns and scales
        // together with the text it bounds.
        canvas.save()
        canvas.clipRect(
            element.x,
            element.y,
            element.x + paintWidth,
            element.y + drawHeight
        )
        // StaticLayout draws from the origin, so translating to the box corner puts the first
        // line's top at element.y; the clip just above was therefore set before this translate, in
        // untranslated coordinates.
        canvas.translate(element.x, element.y)
        staticLayout.draw(canvas)
        canvas.restore()
    }

    private fun createElementTextLayout(
        element: SelderixK388ProPrintLayoutElement,
        textPaint: TextPaint,
        boxWidth: Int
    ): StaticLayout {
        // Lines are always left-aligned within the box width; a maxRows that is null, zero or
        // negative means no line limit, while a positive value caps the number of laid-out lines.
        return StaticLayout.Builder.obtain(
            element.value,
            0,
            element.value.length,
            textPaint,
            boxWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setBreakStrategy(android.text.Layout.BREAK_STRATEGY_BALANCED)
            .setHyphenationFrequency(android.text.Layout.HYPHENATION_FREQUENCY_NONE)
            .setIncludePad(false)
            .setMaxLines(element.maxRows?.takeIf { it > UNLIMITED_MAX_ROWS } ?: Int.MAX_VALUE)
            .build()
    }

    private fun calculateElementTextClipHeight(
        canvasHeight: Int,
        element: SelderixK388ProPrintLayoutElement,
        initialPaintHeight: Int,
        textLayout: StaticLayout
    ): Int {
        // UNLIMITED_MAX_ROWS is 0, so this means maxRows > 0. Then the clip may grow to the layout
        // height, limited by the space left to the canvas bottom. E.g. a 40-dot box, a 60-dot
        // layout, y=100 and a 320-dot canvas give min(220, 60) = 60.
        return if (element.maxRows != null && element.maxRows > UNLIMITED_MAX_ROWS) {
            (canvasHeight - element.y.roundToInt())
                .coerceAtLeast(1)
                .coerceAtMost(maxOf(initialPaintHeight, textLayout.height))
        } else {
            // Without a positive maxRows the clip is exactly the rounded element height, so any
            // lines below the box are cut even though the layout itself has no limit.
            initialPaintHeight
        }
    }

    /**
     * Draws the code at the element's top-left corner at the bitmap's own size as produced by the
     * encoder; the bitmap is not clipped to the element box.
     */
    private fun drawElementBarcode(
        request: SelderixK388ProPrintLayoutRequest,
        canvas: Canvas,
        element: SelderixK388ProPrintLayoutElement
    ) {
        val format = SelderixK388ProPrintMapping.toZxingFormat(element.type)
        val desiredWidth = element.width.roundToInt().coerceAtLeast(MIN_BITMAP_SIZE)
        val desiredHeight = element.height.roundToInt().coerceAtLeast(MIN_BITMAP_SIZE)
        // For QR codes only the height shrinks to the smaller side while the width stays the box
        // width; e.g. a 200 by 120 box asks for 200 by 120.
        val barcodeHeight = if (format == BarcodeFormat.QR_CODE) {
            minOf(desiredWidth, desiredHeight)
        } else {
            desiredHeight
        }
        // No margin hint is passed, so element codes get the encoder's default quiet zone.
        val bitmap = createCodeBitmap(
            value = element.value,
            format = format,
            desiredWidth = desiredWidth,
            desiredHeight = barcodeHeight,
            foregroundColor = request.colors.foregroundColor,
            backgroundColor = request.colors.backgroundColor,
            quietZoneModules = null
        )
        canvas.drawBitmap(bitmap, element.x, element.y, null)
    }

    /**
     * Centres the barcode vertically in the printable area, aligns it horizontally within the side
     * margins and returns its bounds so the text can be placed under it.
     */
    private fun drawBarcode(
        request: SelderixK388ProPrintLayoutRequest,
        canvas: Canvas,
        printableHeightDots: Int
    ): Rect {
        val horizontalMargin = request.barcode.position.horizontalMarginDots
        // The margin is taken from both sides; e.g. a 464-dot page with 16-dot margins leaves 432
        // dots, and any result below 1 is raised to 1.
        val desiredWidth = (canvas.width - (horizontalMargin * SIDE_COUNT))
            .coerceAtLeast(MIN_BITMAP_SIZE)
        val desiredHeight = calculateBarcodeHeight(
            barcode = request.barcode,
            text = request.text,
            printableHeightDots = printableHeightDots
        )
        val barcodeBitmap = createCodeBitmap(
            request = request,
            desiredWidth = desiredWidth,
            desiredHeight = desiredHeight
        )
        // Uses the bitmap's real width rather than desiredWidth, since QR squaring or the encoder
        // can change it.
        val barcodeLeft = calculateAlignedX(
            canvasWidth = canvas.width,
            contentWidth = barcodeBitmap.width,
            margin = horizontalMargin,
            alignment = request.barcode.position.horizontalAlignment
        )
        // Centred in the printable height, then shifted by verticalOffsetDots; e.g. 280 printable
        // dots and a 200-dot bitmap give a top of 40 plus the offset. A bitmap taller than the
        // area gets a negative top and loses its top rows at the page edge.
        val barcodeTop =
            ((printableHeightDots - barcodeBitmap.height) / HALF_DIVIDER) +
                request.barcode.position.verticalOffsetDots

        canvas.drawBitmap(
            barcodeBitmap,
            barcodeLeft.toFloat(),
            barcodeTop.toFloat(),
            null
        )

        // Bounds are in page dots; drawText reads only the bottom edge.
        return Rect(
            barcodeLeft,
            barcodeTop,
            barcodeLeft + barcodeBitmap.width,
            barcodeTop + barcodeBitmap.height
        )
    }

    /**
     * Draws one unwrapped line; the x comes from calculateAlignedTextX, and the paint's textAlign
     * decides whether that x is the left edge, the centre or the right edge of the text.
     */
    private fun drawText(
        request: SelderixK388ProPrintLayoutRequest,
        canvas: Canvas,
        printableHeightDots: Int,
        barcodeBounds: Rect?,
        textPaint: Paint
    ) {
        // A null value prints the payload, which is the same string the fallback barcode encodes.
        val text = request.text.value ?: request.payload
        // Alone, the line is centred vertically: the baseline puts the midpoint of the top and
        // bottom metrics at half the printable height; e.g. printable 280, top -24, bottom 6 gives
        // (280 - 6 + 24) / 2 = 149.
        val firstBaseline = if (barcodeBounds == null) {
            val metrics = textPaint.fontMetricsInt
            ((printableHeightDots - metrics.bottom - metrics.top) / HALF_DIVIDER)
        } else {
            // Under a barcode the baseline sits baselineOffsetMm below its bottom; e.g. bottom 240
            // and 3 mm at 8 dots/mm gives 264. Glyphs rise above the baseline, so a zero offset
            // draws them over the barcode's lowest rows.
            barcodeBounds.bottom + (request.text.baselineOffsetMm * request.page.dotsPerMm)
        }

        canvas.drawText(
            text,
            calculateAlignedTextX(canvas.width, request.text.horizontalAlignment),
            firstBaseline.toFloat(),
            textPaint
        )
    }

    /**
     * Caps the barcode at maxHeightDots and at the height it may use, never below 1 dot. Visible
     * text first takes textSizeDots, truncated to whole dots; e.g. 280 printable, 24-dot text and
     * a 300 maximum give 256.
     */
    private fun calculateBarcodeHeight(
        barcode: SelderixK388ProBarcodeBlock,
        text: SelderixK388ProTextBlock,
        printableHeightDots: Int
    ): Int {
        if (!text.isVisible) {
            return barcode.maxHeightDots
                .coerceAtMost(printableHeightDots)
                .coerceAtLeast(MIN_BITMAP_SIZE)
        }

        val remainingHeight = printableHeightDots - text.textSizeDots.toInt()
        return barcode.maxHeightDots.coerceAtMost(remainingHeight).coerceAtLeast(MIN_BITMAP_SIZE)
    }

    /**
     * Encodes the payload with the barcode block's format and quiet zone. For a QR code both sides
     * become the smaller of width and height, e.g. 432 by 256 becomes 256 by 256.
     */
    private fun createCodeBitmap(
        request: SelderixK388ProPrintLayoutRequest,
        desiredWidth: Int,
        desiredHeight: Int
    ): Bitmap {
        val format = SelderixK388ProPrintMapping.toZxingFormat(request.barcode.format)
        val barcodeHeight = if (format == BarcodeFormat.QR_CODE) {
            minOf(desiredWidth, desiredHeight)
        } else {
            desiredHeight
        }

        return createCodeBitmap(
            value = request.payload,
            format = format,
            desiredWidth = if (format == BarcodeFormat.QR_CODE) barcodeHeight else desiredWidth,
            desiredHeight = barcodeHeight,
            foregroundColor = request.colors.foregroundColor,
            backgroundColor = request.colors.backgroundColor,
            quietZoneModules = request.barcode.quietZoneModules
        )
    }

    /**
     * Paints the matrix at one pixel per cell: set cells take the foreground colour and the rest
     * the background, so the bitmap has exactly the matrix size.
     */
    private fun createCodeBitmap(
        value: String,
        format: BarcodeFormat,
        desiredWidth: Int,
        desiredHeight: Int,
        foregroundColor: Int,
        backgroundColor: Int,
        quietZoneModules: Int?
    ): Bitmap {
        val bitMatrix = encodeBitMatrix(
            value = value,
            format = format,
            desiredWidth = desiredWidth,
            desiredHeight = desiredHeight,
            quietZoneModules = quietZoneModules
        )

        // The buffer is row-major with index y * width + x, matching the stride later passed to
        // setPixels.
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0 until bitMatrix.height) {
            val offset = y * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                pixels[offset + x] = if (bitMatrix[x, y]) {
                    foregroundColor
                } else {
                    backgroundColor
                }
            }
        }

        return Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            .also { it.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height) }
    }

    /**
     * A null quietZoneModules sends no hints and leaves the quiet zone to the encoder default;
     * otherwise it becomes the MARGIN hint. Encoding failures, such as content the format cannot
     * hold, are rethrown as IllegalArgumentException with the cause kept, the same type
     * validateRequest throws.
     */
    private fun encodeBitMatrix(
        value: String,
        format: BarcodeFormat,
        desiredWidth: Int,
        desiredHeight: Int,
        quietZoneModules: Int?
    ): BitMatrix {
        val hints = quietZoneModules
            ?.let { mapOf(EncodeHintType.MARGIN to it) }

        return try {
            MultiFormatWriter().encode(
                value,
                format,
                desiredWidth,
                desiredHeight,
                hints
            )
        } catch (exception: WriterException) {
            val message = "Failed to encode barcode: ${exception.message}"
            throw IllegalArgumentException(message, exception)
        }
    }

    /**
     * The textAlign set here must match the alignment given to calculateAlignedTextX, because that
     * method returns a left edge, a centre or a right edge depending on this setting.
     */
    private fun createTextPaint(request: SelderixK388ProPrintLayoutRequest): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = request.colors.foregroundColor
            textSize = request.text.textSizeDots
            textAlign = SelderixK388ProPrintMapping.toPaintAlign(request.text.horizontalAlignment)
        }
    }

    /**
     * A null fontSize falls back to the text block size; fontFamily and fontStyle go to
     * Typeface.create, with the style parsed by toTypefaceStyle, so e.g. "700" gives BOLD.
     */
    private fun createElementTextPaint(
        request: SelderixK388ProPrintLayoutRequest,
        element: SelderixK388ProPrintLayoutElement
    ): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = request.colors.foregroundColor
            textSize = element.fontSize ?: request.text.textSizeDots
            typeface = Typeface.create(
                element.fontFamily,
                element.fontStyle.toTypefaceStyle()
            )
        }
    }

    /**
     * START and END keep the margin from their own edge, while CENTER ignores it; e.g. canvas 464,
     * content 256, margin 16 gives 16, 104 or 192.
     */
    private fun calculateAlignedX(
        canvasWidth: Int,
        contentWidth: Int,
        margin: Int,
        alignment: SelderixK388ProHorizontalAlignment
    ): Int {
        return when (alignment) {
            SelderixK388ProHorizontalAlignment.START -> margin
            SelderixK388ProHorizontalAlignment.CENTER -> (canvasWidth - contentWidth) / HALF_DIVIDER
            SelderixK388ProHorizontalAlignment.END -> canvasWidth - contentWidth - margin
        }
    }

    /**
     * Returns the anchor for canvas.drawText rather than a left edge: 0, the canvas centre or the
     * right edge, which is only correct together with the matching Paint.Align.
     */
    private fun calculateAlignedTextX(
        canvasWidth: Int,
        alignment: SelderixK388ProHorizontalAlignment
    ): Float {
        return when (alignment) {
            SelderixK388ProHorizontalAlignment.START -> START_TEXT_X
            SelderixK388ProHorizontalAlignment.CENTER -> canvasWidth / HALF_DIVIDER.toFloat()
            SelderixK388ProHorizontalAlignment.END -> canvasWidth.toFloat()
        }
    }

    private const val HALF_DIVIDER = 2
    /**
     * Smallest width or height that is passed to the encoder and bitmap calls.
     */
    private const val MIN_BITMAP_SIZE = 1
    /**
     * A maxRows at or below this value means no line limit.
     */
    private const val UNLIMITED_MAX_ROWS = 0
    private const val SIDE_COUNT = 2
    private const val START_TEXT_X = 0f
}
