/*
 * Declares the MVIKotlin store contract for the barcode scanner screen: intents go in, State comes
 * out, and labels carry one-shot navigation events. State starts with no barcode, no focus area
 * and a maximum zoom of 1f.
 */
package ru.ixvelin.union.barcodeScanner.presentation.store

import androidx.compose.ui.geometry.Rect
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult

interface BarcodeScannerStore :
    Store<BarcodeScannerStore.Intent, BarcodeScannerStore.State, BarcodeScannerStore.Label> {

    data class State(
        val barcode: String? = null,
        val focusArea: Rect? = null,
        val maxZoom: Float = 1f
    )

    sealed class Intent {
        data class OnBarcodeDetected(val barcode: String?) : Intent()
        /**
         * This is a plain class, not a data class, so two intents with the same value are not
         * equal.
         */
        class MaxZoomChange(val maxLevel: Float) : Intent()
        class FocusArea(val focus: Rect?) : Intent()
        object OnBarcodeClicked : Intent()
        object OnBackClicked : Intent()
    }

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        data class GoBack(override val result: BarcodeScannerResult?) : Label(), GoBackNavigationLabel {
            /**
             * The same fixed text is returned for every GoBack, whatever its result.
             */
            override val resultCode: String
                get() = "barcode scanner result code"
            override val resultLabel: String
                get() = "barcode scanner result label"
        }
    }
}
