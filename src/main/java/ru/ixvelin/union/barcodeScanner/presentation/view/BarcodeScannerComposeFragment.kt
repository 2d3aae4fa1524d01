/*
 * Shows the barcode scanner's camera preview in a bottom sheet and turns every camera or user
 * event into a BarcodeScannerStore intent passed to accept. Each rendered state rebuilds the
 * themed CameraPreview with the latest state and insets. The system back button and the on-screen
 * back button both send OnBackClicked, so both are handled the same way. The view model is looked
 * up with the qualifier from BarcodeScannerModule.
 */
package ru.ixvelin.union.barcodeScanner.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import ru.ixvelin.union.barcodeScanner.BarcodeScannerModule
import ru.ixvelin.union.barcodeScanner.presentation.store.BarcodeScannerStore
import ru.ixvelin.union.design.theme.AppTheme

class BarcodeScannerComposeFragment :
    BaseComposeBottomSheet<BarcodeScannerStore.Intent, BarcodeScannerStore.State, BarcodeScannerStore.Label>(
        viewModelQualifier = BarcodeScannerModule.BARCODE_SCANNER_MODEL_QUALIFIER
    ) {

    companion object {

        const val BARCODE_SCANNER_RESULT_CODE = "barcode scanner result code"
        const val BARCODE_SCANNER_RESULT_LABEL = "barcode scanner result label"
    }

    /**
     * The callback is created enabled, so it takes over back presses as soon as it is registered,
     * and lazy keeps one instance for the fragment's lifetime.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(BarcodeScannerStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: BarcodeScannerStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // setContent runs on every renderState call and replaces the whole composition with one
        // bound to the new state, so CameraPreview always sees the latest state.
        composeView.setContent {
            AppTheme {
                // Each callback only wraps its argument in the matching intent, such as a detected
                // barcode, the maximum zoom or the focus area, and leaves all handling to whatever
                // receives the intent.
                CameraPreview(
                    state = state,
                    appInsets = appInsets,
                    onBarcodeDetected = {
                        accept(BarcodeScannerStore.Intent.OnBarcodeDetected(it))
                    },
                    onBarcodeDetectedClickListener = {
                        accept(BarcodeScannerStore.Intent.OnBarcodeClicked)
                    },
                    onBackClickListener = {
                        accept(BarcodeScannerStore.Intent.OnBackClicked)
                    },
                    onMaxZoomAvailable = {
                        accept(BarcodeScannerStore.Intent.MaxZoomChange(it))
                    },
                    focusAreaChange = {
                        accept(BarcodeScannerStore.Intent.FocusArea(it))
                    },
                )
            }
        }
    }
}
