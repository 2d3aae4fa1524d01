/*
 * Runs ML Kit barcode detection on CameraX frames and reports the found barcodes plus a padded
 * rectangle around the last one. processImageProxy turns each frame into an InputImage using its
 * rotation. Results and failures are delivered on the main thread, and the frame is closed once
 * the task completes, whether it succeeded or failed. stop closes the scanner client and belongs
 * after the last frame is processed.
 */
package ru.ixvelin.union.barcodeScanner.data

import android.content.Context
import android.widget.Toast
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import androidx.compose.ui.geometry.Rect
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executor
import kotlin.math.max
import kotlin.math.min

class BarcodeScannerProcessor(private val context: Context) {

    /**
     * Success and failure listeners run here, so callbacks and the Toast can touch UI directly.
     */
    private val executor: Executor = TaskExecutors.MAIN_THREAD

    private val barcodeScanner: BarcodeScanner

    init {
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(
            Barcode.FORMAT_ALL_FORMATS
        ).build()
        barcodeScanner = BarcodeScanning.getClient(options)
    }

    fun stop() {
        barcodeScanner.close()
    }

    @OptIn(ExperimentalGetImage::class)
    fun processImageProxy(
            image: ImageProxy,
            onFocusAreaAvailable: (Rect?) -> Unit,
            onDetectionFinished: (List<Barcode>) -> Unit
    ) {
        // image.image!! throws if the proxy has no backing media image. The chained complete
        // listener closes the proxy after either outcome, which CameraX needs before it delivers
        // further frames.
        barcodeScanner.process(
                InputImage.fromMediaImage(
                        image.image!!,
                        image.imageInfo.rotationDegrees
                )
        ).addOnSuccessListener(executor) { results: List<Barcode> ->
            onDetectionFinished(results)
            // Only the last barcode sets the focus area. Empty results give null, so callers still
            // receive a call when nothing was found.
            val focusArea = if (results.isNotEmpty()) {
                calculateFocusAreaFromBarcodes(results.last(), image)
            } else null

            onFocusAreaAvailable(focusArea)
        }
                .addOnFailureListener(executor) { err ->
                    Toast.makeText(context, "ERROR $err", Toast.LENGTH_SHORT).show()
                }
                .addOnCompleteListener { image.close() }
    }

    /**
     * Pads the bounding box by 20% of its width and height on each side. For example, a box of
     * (100,50)-(300,150) gives offsets of 40 and 20 and a Rect of (60,30)-(340,170). Coordinates
     * are in input image pixels.
     */
    private fun calculateFocusAreaFromBarcodes(barcode: Barcode, imageProxy: ImageProxy): Rect {
        var left = Int.MAX_VALUE
        var top = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        var bottom = Int.MIN_VALUE

        barcode.boundingBox?.let { boundingBox ->
            left = min(left, boundingBox.left)
            top = min(top, boundingBox.top)
            right = max(right, boundingBox.right)
            bottom = max(bottom, boundingBox.bottom)
        }

        // Expand the barcode bounds by 20% of its size on each side
        val horizontalOffset = (right - left) * 0.20f
        val verticalOffset = (bottom - top) * 0.20f

        return Rect(
                left = left - horizontalOffset,
                top = top - verticalOffset,
                right = right + horizontalOffset,
                bottom = bottom + verticalOffset
        )
    }

}
