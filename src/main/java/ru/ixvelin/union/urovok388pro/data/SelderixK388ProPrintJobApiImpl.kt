/*
 * Renders print layouts into bitmaps and drives a printer SDK manager through one print job,
 * returning a result object instead of throwing for the handled error types. prepareLayout hands
 * the request to a renderer. printPreparedLayout, under one lock, optionally connects and flushes,
 * applies tuning and the copy count, optionally checks status, sets up page and media, draws the
 * bitmap, builds the print bytes, optionally compresses them and sends them. prepareAndPrint
 * chains the two, and getPrinterState maps SDK status and fills the state in every failure result.
 */
package ru.ixvelin.union.urovok388pro.data

import android.content.Context
import android.util.Log
import com.selderix.printer.GZIPFrame
import com.selderix.printer.UPrinterManager
import com.selderix.printer.exception.PrinterException
import java.io.IOException
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProHorizontalAlignment
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProMediaTrackingMode
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPageRotation
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPreparedPrintLayout
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintJobApi
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintLayoutApi
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintLayoutRequest
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintOptions
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintResult
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrinterMediaOptions
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrinterState
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrinterStatus

/**
 * API для печати на Selderix K388 Pro.
 */
class SelderixK388ProPrintJobApiImpl(
    context: Context
) : SelderixK388ProPrintJobApi, SelderixK388ProPrintLayoutApi {

    /**
     * Single manager shared by every method here, obtained with the application context rather
     * than the context passed in.
     */
    private val printerManager: UPrinterManager =
        UPrinterManager.getInstance(context.applicationContext)

    /**
     * Monitor that lets only one printPreparedLayout call at a time run its SDK call sequence on
     * this instance; prepareLayout and getPrinterState do not take it.
     */
    private val printLock = Any()

    override fun prepareLayout(
        request: SelderixK388ProPrintLayoutRequest
    ): SelderixK388ProPreparedPrintLayout {
        // Rendering is done by the renderer alone; this method makes no printer call.
        return SelderixK388ProPrintLayoutRenderer.render(request)
    }

    override suspend fun printPreparedLayout(
        layout: SelderixK388ProPreparedPrintLayout,
        options: SelderixK388ProPrintOptions
    ): SelderixK388ProPrintResult {
        // As a JVM monitor, a second caller waits with its thread blocked, not suspended, until
        // the running job returns.
        synchronized(printLock) {
            // Set only after connect returns, so the finally block disconnects just when this call
            // opened the connection and the options ask for it.
            var shouldDisconnect = false

            return try {
                // MIN_COPIES is an exclusive bound: copies of 0 or less throw
                // IllegalArgumentException, which the catch below turns into a failure result;
                // this runs before connect, so nothing is disconnected.
                require(options.output.copies > MIN_COPIES) {
                    "Print copies must be greater than 0"
                }

                if (options.connection.connectBeforePrint) {
                    printerManager.connect()
                    // If connect throws, the flag stays false and no disconnect follows.
                    shouldDisconnect = options.connection.disconnectAfterPrint
                }

                if (options.connection.flushBufferBeforePrint) {
                    printerManager.flushBuffer()
                }

                // Tuning values and the copy count are sent before the status check, so they reach
                // the SDK even when the printer is then found not ready.
                applyTuning(options = options)
                applyOutputOptions(options = options)

                // When the check is skipped, a locally built OK state is used and is what a
                // success result reports.
                val printerState = if (options.connection.checkStatusBeforePrint) {
                    getPrinterState()
                } else {
                    createPrintAcceptedPrinterState()
                }

                // Returning here still runs the finally block, so a connection opened above is
                // closed when requested.
                if (options.connection.checkStatusBeforePrint && printerState.status != SelderixK388ProPrinterStatus.OK) {
                    return createFailureResult(
                        layout = layout,
                        printerState = printerState,
                        message = "Printer is not ready: ${printerState.description ?: printerState.status.name}"
                    )
                }

                // The page is set up before feed, alignment and drawing, and printByte is called
                // only after the bitmap is drawn.
                setupPage(
                    layout = layout,
                    options = options
                )
                applyMediaOptions(options = options)

                printerManager.drawGraphic(
                    options.output.graphicXDots,
                    options.output.graphicYDots,
                    layout.bitmap
                )

                // A null from printByte becomes an empty array, which is still passed on to
                // printByData.
                val rawPrintData = printerManager.printByte(
                    options.output.printPageIndex,
                    options.media.printTrackingMode.sdkCode
                ) ?: ByteArray(EMPTY_BYTE_ARRAY_SIZE)

                // Logs the SDK command string after printByte has built it.
                logPrintCommand(options = options)

                // If the codec returns null, an empty array is sent; both sizes are kept, e.g.
                // 4096 raw bytes compressed to 900 give rawDataSize 4096 and sentDataSize 900.
                val dataToPrint = if (options.output.compressPrintData) {
                    GZIPFrame.codec(rawPrintData) ?: ByteArray(EMPTY_BYTE_ARRAY_SIZE)
                } else {
                    rawPrintData
                }

                val isPrinted = printerManager.printByData(dataToPrint)
                val result = if (isPrinted) {
                    createSuccessResult(
                        layout = layout,
                        printerState = printerState,
                        rawPrintDataSize = rawPrintData.size,
                        sentPrintDataSize = dataToPrint.size
                    )
                } else {
                    // The state is queried again rather than reusing the pre-print one, so the
                    // result shows the printer after the rejection.
                    createFailureResult(
                        layout = layout,
                        printerState = getPrinterState(),
                        message = "Printer SDK rejected print data",
                        rawPrintDataSize = rawPrintData.size,
                        sentPrintDataSize = dataToPrint.size
                    )
                }

                result
            } catch (exception: PrinterException) {
                // Every handled exception type yields the same failure shape: a fresh printer
                // state, the exception message (possibly null) and sizes of 0; other exception
                // types propagate after the finally block runs.
                val result = createFailureResult(
                    layout = layout,
                    printerState = getPrinterState(),
                    message = exception.message
                )
                result
            } catch (exception: IOException) {
                val result = createFailureResult(
                    layout = layout,
                    printerState = getPrinterState(),
                    message = exception.message
                )
                result
            } catch (exception: IllegalArgumentException) {
                val result = createFailureResult(
                    layout = layout,
                    printerState = getPrinterState(),
                    message = exception.message
                )
                result
            } catch (exception: IllegalStateException) {
                val result = createFailureResult(
                    layout = layout,
                    printerState = getPrinterState(),
                    message = exception.message
                )
                result
            } finally {
                // Disconnect goes through disconnectSafely so its handled error types do not
                // replace the result already computed.
                if (shouldDisconnect) {
                    disconnectSafely()
                }
            }
        }
    }

    override suspend fun prepareAndPrint(
        request: SelderixK388ProPrintLayoutRequest,
        options: SelderixK388ProPrintOptions
    ): SelderixK388ProPrintResult {
        // Only an IllegalArgumentException from this body is caught; the result then carries no
        // prepared layout. Other exceptions propagate.
        return try {
            val layout = prepareLayout(request = request)
            printPreparedLayout(layout = layout, options = options)
        } catch (exception: IllegalArgumentException) {
            createFailureResult(
                layout = null,
                printerState = getPrinterState(),
                message = exception.message
            )
        }
    }

    /**
     * Возвращает текущее состояние принтера.
     */
    override fun getPrinterState(): SelderixK388ProPrinterState {
        // Only PrinterException, IOException and IllegalStateException become UNKNOWN_ERROR with
        // the exception message; anything else, including from the mapper, propagates.
        return try {
            SelderixK388ProPrinterStatusMapper.map(
                status = printerManager.printerStatus
            )
        } catch (exception: PrinterException) {
            createUnknownPrinterState(message = exception.message)
        } catch (exception: IOException) {
            createUnknownPrinterState(message = exception.message)
        } catch (exception: IllegalStateException) {
            createUnknownPrinterState(message = exception.message)
        }
    }

    /**
     * Success result with the fixed success message and both data sizes.
     */
    private fun createSuccessResult(
        layout: SelderixK388ProPreparedPrintLayout,
        printerState: SelderixK388ProPrinterState,
        rawPrintDataSize: Int,
        sentPrintDataSize: Int
    ): SelderixK388ProPrintResult {
        return SelderixK388ProPrintResult(
            isSuccess = true,
            printerState = printerState,
            message = SUCCESS_MESSAGE,
            preparedLayout = layout,
            rawDataSize = rawPrintDataSize,
            sentDataSize = sentPrintDataSize
        )
    }

    /**
     * Sizes default to 0 for failures that occur before print data exists; the layout is nullable
     * for prepareAndPrint's rendering failure.
     */
    private fun createFailureResult(
        layout: SelderixK388ProPreparedPrintLayout?,
        printerState: SelderixK388ProPrinterState,
        message: String?,
        rawPrintDataSize: Int = EMPTY_BYTE_ARRAY_SIZE,
        sentPrintDataSize: Int = EMPTY_BYTE_ARRAY_SIZE
    ): SelderixK388ProPrintResult {
        return SelderixK388ProPrintResult(
            isSuccess = false,
            printerState = printerState,
            message = message,
            preparedLayout = layout,
            rawDataSize = rawPrintDataSize,
            sentDataSize = sentPrintDataSize
        )
    }

    /**
     * Each tuning value is sent only when non-null; a null means that setter is not called at all.
     */
    private fun applyTuning(options: SelderixK388ProPrintOptions) {
        options.tuning.contrast?.let { contrast ->
            printerManager.setContrast(contrast)
        }

        options.tuning.speed?.let { speed ->
            printerManager.setSpeed(speed)
        }

        options.tuning.bold?.let { bold ->
            printerManager.setBold(bold)
        }

        options.tuning.printWait?.let { printWait ->
            printerManager.setPrintWait(printWait)
        }
    }

    /**
     * The copy count goes to setPrintTime after being checked above to be at least 1.
     */
    private fun applyOutputOptions(options: SelderixK388ProPrintOptions) {
        printerManager.setPrintTime(options.output.copies)
    }

    /**
     * Логирует команду печати Selderix SDK (в усечённом виде) и наличие в ней GAP-SENSE.
     */
    private fun logPrintCommand(options: SelderixK388ProPrintOptions) {
        // A null command string is logged as empty; the preview is cut to 2000 characters, while
        // the GAP-SENSE check runs on the full string.
        val commandPreview = printerManager.printPrintStr.orEmpty()
        val hasGapSenseCommand = commandPreview.contains(GAP_SENSE_COMMAND)
        Log.d(
            TAG,
            "printByte horizontal=${options.output.printPageIndex}, " +
                "skip=${options.media.printTrackingMode.sdkCode}, " +
                "trackingMode=${options.media.printTrackingMode}, " +
                "containsGapSense=$hasGapSenseCommand, " +
                "command=${commandPreview.take(MAX_PRINT_COMMAND_LOG_LENGTH)}"
        )
    }

    private fun setupPage(
        layout: SelderixK388ProPreparedPrintLayout,
        options: SelderixK388ProPrintOptions
    ) {
        val media: SelderixK388ProPrinterMediaOptions = options.media
        // The two-argument pageSetup is used only when rotation and page tracking are both NONE;
        // e.g. rotation NONE with any other tracking mode takes the four-argument call with both
        // SDK codes.
        val shouldUseClassicPageSetup = media.pageRotation == SelderixK388ProPageRotation.NONE &&
            media.pageTrackingMode == SelderixK388ProMediaTrackingMode.NONE

        if (shouldUseClassicPageSetup) {
            printerManager.pageSetup(
                layout.pageWidthDots,
                layout.pageHeightDots
            )
            return
        }

        printerManager.pageSetup(
            layout.pageWidthDots,
            layout.pageHeightDots,
            media.pageRotation.sdkCode,
            media.pageTrackingMode.sdkCode
        )
    }

    private fun applyMediaOptions(options: SelderixK388ProPrintOptions) {
        val media: SelderixK388ProPrinterMediaOptions = options.media

        // Null skips the feed; a negative value throws IllegalArgumentException, which
        // printPreparedLayout reports as a failure; 0 passes validation but sends nothing, while
        // 24 calls prefeed(24).
        media.prefeedDots?.let { prefeedDots ->
            require(prefeedDots >= MIN_FEED_DOTS) {
                "Prefeed dots must be greater than or equal to 0"
            }
            if (prefeedDots > MIN_FEED_DOTS) {
                printerManager.prefeed(prefeedDots)
            }
        }

        // Same rules as prefeed: null skips, negative throws, 0 sends nothing.
        media.postfeedDots?.let { postfeedDots ->
            require(postfeedDots >= MIN_FEED_DOTS) {
                "Postfeed dots must be greater than or equal to 0"
            }
            if (postfeedDots > MIN_FEED_DOTS) {
                printerManager.postfeed(postfeedDots)
            }
        }

        // The when covers all three alignments, so exactly one alignment call is made per print.
        when (media.horizontalAlignment) {
            SelderixK388ProHorizontalAlignment.START -> printerManager.alignLeft()
            SelderixK388ProHorizontalAlignment.CENTER -> printerManager.alignCenter()
            SelderixK388ProHorizontalAlignment.END -> printerManager.alignRight()
        }
    }

    /**
     * Swallows only these three error types; any other exception still leaves the finally block of
     * printPreparedLayout.
     */
    private fun disconnectSafely() {
        try {
            printerManager.disconnect()
        } catch (_: PrinterException) {
            // Ошибки отключения игнорируются.
        } catch (_: IOException) {
            // Ошибки отключения игнорируются.
        } catch (_: IllegalStateException) {
            // Ошибки отключения игнорируются.
        }
    }

    /**
     * Used when reading status fails; the exception message becomes the description.
     */
    private fun createUnknownPrinterState(message: String?): SelderixK388ProPrinterState {
        return SelderixK388ProPrinterState(
            status = SelderixK388ProPrinterStatus.UNKNOWN_ERROR,
            description = message
        )
    }

    /**
     * State used when the pre-print status check is skipped; its description is the fixed accepted
     * text.
     */
    private fun createPrintAcceptedPrinterState(): SelderixK388ProPrinterState {
        return SelderixK388ProPrinterState(
            status = SelderixK388ProPrinterStatus.OK,
            description = PRINT_ACCEPTED_STATUS_DESCRIPTION
        )
    }

    private companion object {
        /**
         * Exclusive lower bound for copies, so valid counts start at 1.
         */
        private const val MIN_COPIES: Int = 0
        /**
         * Inclusive bound when validating feed dots, exclusive when deciding whether to send a
         * feed call.
         */
        private const val MIN_FEED_DOTS: Int = 0
        /**
         * Size of the fallback arrays and the default data sizes in failure results.
         */
        private const val EMPTY_BYTE_ARRAY_SIZE: Int = 0
        /**
         * Character limit for the logged command preview.
         */
        private const val MAX_PRINT_COMMAND_LOG_LENGTH: Int = 2000
        private const val GAP_SENSE_COMMAND: String = "GAP-SENSE"
        private const val TAG: String = "UrovoK388ProPrint"
        private const val SUCCESS_MESSAGE: String = "Print data sent successfully"
        private const val PRINT_ACCEPTED_STATUS_DESCRIPTION: String =
            "Print data accepted by SDK; printer status was not checked after print"
    }
}
