/*
 * A Compose barcode-scanner screen that shows a CameraX preview, runs barcode analysis on the same
 * camera, and supports pinch zoom and focus on a given area. Camera setup runs once, when first
 * composed: configureCamera waits for the camera provider, binds a preview and an analysis use
 * case to the lifecycle, and passes back the camera control, the maximum zoom ratio, the analysed
 * image size, and each frame's barcodes and focus rectangle through callbacks. Those values go
 * into remembered Compose state. The focus rectangle from the store state then comes back as a
 * metering point in view pixels, and zoom changes are sent straight to the camera control.
 */
package ru.ixvelin.union.barcodeScanner.presentation.view

import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.TaskExecutors
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.barcodeScanner.data.BarcodeScannerProcessor
import ru.ixvelin.union.barcodeScanner.domain.SourceInfo
import ru.ixvelin.union.barcodeScanner.presentation.store.BarcodeScannerStore
import ru.ixvelin.union.design.components.BarcodeScannerContent

@Composable
fun CameraPreview(
    state: BarcodeScannerStore.State,
    appInsets: AppInsets,
    cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    onBarcodeDetected: (barcode: String?) -> Unit,
    onBarcodeDetectedClickListener: () -> Unit,
    onBackClickListener: () -> Unit,
    onMaxZoomAvailable: (maxZoom: Float) -> Unit = {},
    focusAreaChange: (rect: Rect) -> Unit,
) {
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The same PreviewView instance is given to CameraX as the surface provider and to AndroidView
    // for display, so it must survive recomposition.
    val view = remember { PreviewView(context) }
    // Stays null until the camera is bound to the lifecycle, and sourceInfo stays null until the
    // first analysed frame arrives.
    var cameraControl: CameraControl? by remember { mutableStateOf(null) }
    var sourceInfo: SourceInfo? by remember { mutableStateOf(null) }
    var currentZoom by remember { mutableStateOf(1f) }

    // With no keys this runs only on first composition, so the selector and callbacks captured
    // here are the ones from that composition. For detected barcodes, only the rawValue of the
    // last barcode in each frame is passed on, and null is passed when the list is empty.
    remember {
        ProcessCameraProvider.getInstance(context).configureCamera(
            previewView = view,
            lifecycleOwner = owner,
            cameraSelector = cameraSelector,
            context = context,
            setSourceInfo = { sourceInfo = it },
            onBarcodesDetected = { barcodes ->
                onBarcodeDetected(barcodes.lastOrNull()?.rawValue)
            },
            onCameraControlAvailable = { control ->
                cameraControl = control
            },
            onMaxZoomAvailable = onMaxZoomAvailable,
            onFocusAreaAvailable = focusAreaChange
        )
    }

    // Reruns on every zoom change. If the camera is not bound yet, that zoom value is not applied
    // until the next change.
    LaunchedEffect(currentZoom) {
        cameraControl?.setZoomRatio(currentZoom)
    }

    // Keyed on cameraControl as well, so a focus area set before binding is applied once the
    // control arrives. sourceInfo is not a key, so while it is null the focus point is null and
    // nothing happens until one of the keys changes.
    LaunchedEffect(state.focusArea, cameraControl) {
        state.focusArea?.let { rect ->
            cameraControl?.let { control ->
                try {
                    val meteringPoint = view.createFocusPoint(rect, sourceInfo)
                    if (meteringPoint != null) {
                        val action = FocusMeteringAction.Builder(meteringPoint)
                            .build()
                        // The returned future is not awaited, so only exceptions thrown by the
                        // call itself reach the handlers below.
                        control.startFocusAndMetering(action)
                        println("Auto-focus started on area: $rect")
                    }
                } catch (e: CameraControl.OperationCanceledException) {
                    println("Auto-focus canceled: ${e.message}")
                } catch (e: IllegalStateException) {
                    println("Camera not ready for focus: ${e.message}")
                }
            }
        }
    }

    BarcodeScannerContent(
        title = stringResource(R.string.barcode_scanner_title),
        closeText = stringResource(R.string.common_close),
        instruction = stringResource(R.string.barcode_scanner_instruction),
        onClose = onBackClickListener,
        modifier = Modifier.padding(
            top = appInsets.topInset.dp,
            bottom = appInsets.bottomInset.dp
        ),
        previewContent = {
            CameraPreview(
                view = view,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(state.maxZoom) {
                        // Each gesture event gives a zoom factor relative to the previous event,
                        // so multiplying builds up the total. From 2 with max 2.5, a factor of 1.5
                        // gives 3 and is clamped to 2.5. From 1, a factor of 0.3 is clamped to 1.
                        // pointerInput is keyed on maxZoom so the detector restarts with the new
                        // limit.
                        detectTransformGestures { _, _, zoom, _ ->
                            if (state.maxZoom > 1f) {
                                currentZoom = (currentZoom * zoom)
                                    .coerceAtMost(state.maxZoom)
                                    .coerceAtLeast(1f)
                            }
                        }
                    }
            )
        }
    )
}

/**
 * Shows the remembered PreviewView in Compose. The factory returns that shared instance instead of
 * creating a new view.
 */
@Composable
private fun CameraPreview(
    view: PreviewView,
    modifier: Modifier
) {
    AndroidView(
        factory = {
            view.apply {
                scaleType = scaleType
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // COMPATIBLE mode makes CameraX render into a TextureView, which behaves as an
                // ordinary view inside the Compose hierarchy.
                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            }
        },
        modifier = modifier
    )
}

/**
 * Returns null until the view has been laid out and the source size is known. Example: a 1080x1920
 * view with a 480x640 source gives scale max(2.25, 3) = 3. The scaled image is 1440x1920, so the x
 * offset is 180 and the y offset is 0. A rect centred at (240, 320) maps to (540, 960), the view
 * centre.
 */
private fun PreviewView.createFocusPoint(rect: Rect, source: SourceInfo?) =
    if (width <= 0 || height <= 0 || source == null) {
        println("PreviewView not ready: width=$width, height=$height")
        null
    } else {
        // The rect is in the analysed image's pixels; the factory expects view pixels. The image is
        // scaled to fill the view and centred (FILL_CENTER), so its centre is mapped the same way.
        // The 1/6 size is a fraction of the metering area.
        val scale = maxOf(width.toFloat() / source.width, height.toFloat() / source.height)
        meteringPointFactory.createPoint(
            rect.centerX() * scale - (source.width * scale - width) / 2,
            rect.centerY() * scale - (source.height * scale - height) / 2,
            1f / 6f // Примерный радиус на основе типичной зоны фокуса
        )
    }

fun Rect.centerX() = (left + right) / 2

fun Rect.centerY() = (top + bottom) / 2

/**
 * Returns the same future, so the caller only holds it in remember. The listener runs on the main
 * thread once the provider is ready, so get() does not block there.
 */
private fun ListenableFuture<ProcessCameraProvider>.configureCamera(
    previewView: PreviewView,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    context: Context,
    setSourceInfo: (SourceInfo) -> Unit,
    onBarcodesDetected: (barcodes: List<Barcode>) -> Unit,
    onCameraControlAvailable: (cameraControl: CameraControl) -> Unit,
    onMaxZoomAvailable: (maxZoom: Float) -> Unit = {},
    onFocusAreaAvailable: (rect: Rect) -> Unit,
) = apply {
    println("configureCamera()")

    addListener({
        val cameraProvider = get()
        try {
            Preview.Builder()
                .build()
                .apply {
                    setSurfaceProvider(previewView.surfaceProvider)
                }
                .also { preview ->
                    val analysisUseCase =
                        bindAnalysisUseCase(context, setSourceInfo, onBarcodesDetected, onFocusAreaAvailable)

                    cameraProvider.run {
                        // Ties camera opening and closing to the lifecycle owner. The returned
                        // Camera supplies the control and zoom info used below.
                        bindToLifecycle(
                            lifecycleOwner,
                            cameraSelector,
                            preview,
                            analysisUseCase
                        ).apply {
                            onCameraControlAvailable(cameraControl)
                            println("maxZoomRatio = ${cameraInfo.zoomState.value?.maxZoomRatio}")
                            // zoomState may have no value yet right after binding. In that case 1
                            // is reported, meaning no zoom beyond normal.
                            onMaxZoomAvailable(cameraInfo.zoomState.value?.maxZoomRatio ?: 1f)
                        }
                    }
                }
        } catch (e: Exception) {
            // Any exception thrown while building or binding the use cases is shown as a short
            // toast instead of ending the app.
            makeToast(context, "ERROR " + e.localizedMessage)
        }
    }, ContextCompat.getMainExecutor(context))
}

private fun makeToast(context: Context, str: String) =
    Toast.makeText(context, str, Toast.LENGTH_SHORT).show()

/**
 * Returns null when the processor cannot be constructed. Otherwise each frame goes to the
 * processor on the main thread, and it reports barcodes and, when non-null, a focus rectangle in
 * image pixels.
 */
private fun bindAnalysisUseCase(
    context: Context,
    setSourceInfo: (SourceInfo) -> Unit,
    onBarcodesDetected: (List<Barcode>) -> Unit,
    onFocusAreaAvailable: (Rect) -> Unit,
): ImageAnalysis? {
    val imageProcessor = try {
        BarcodeScannerProcessor(context)
    } catch (e: Exception) {
        return null
    }

    val analysisUseCase = ImageAnalysis.Builder().build()

    // The analyzer lambda captures this local, so the image size is reported only for the first
    // frame. A later change in resolution or rotation is not sent.
    var sourceInfoSent = false

    analysisUseCase.setAnalyzer(TaskExecutors.MAIN_THREAD) { imageProxy ->
        if (!sourceInfoSent) {
            setSourceInfo(obtainSourceInfo(imageProxy))
            sourceInfoSent = true
        }

        try {
            imageProcessor.processImageProxy(imageProxy, { it?.let(onFocusAreaAvailable) }, onBarcodesDetected)
        } catch (e: MlKitException) {
            // Only MlKitException is caught here; other exceptions thrown by the processor pass
            // out of the analyzer.
            makeToast(context, "ERROR $e")
        }
    }

    return analysisUseCase
}

// Barcode bounds come in the upright (rotated) image, so a quarter turn swaps width and height.
private fun obtainSourceInfo(
    imageProxy: ImageProxy
) = imageProxy.imageInfo.rotationDegrees.let { rotation ->
    SourceInfo(
        width = if (rotation % 180 == 0) imageProxy.width else imageProxy.height,
        height = if (rotation % 180 == 0) imageProxy.height else imageProxy.width,
        isImageFlipped = false
    )
}
