/*
 * Builds an MVIKotlin store for a barcode scanning screen, whose executor runs on the immediate UI
 * dispatcher. The executor turns intents into Results, which ReducerImpl folds into State, and
 * into Labels for the screen. A detected barcode has a leading "]" symbology prefix stripped, is
 * saved to state and is published at once in a GoBack label. Zoom limit and focus area go straight
 * into state. Failures routed to handleError become Error labels.
 */
package ru.ixvelin.union.barcodeScanner.presentation.store

import androidx.compose.ui.geometry.Rect
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.error.ErrorInteractor

class BarcodeScannerStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * Results are the only way State changes, and each one sets exactly one field in ReducerImpl.
     */
    sealed class Result {
        class BarcodeScanned(val barcode: String) : Result()

        class MaxZoom(val maxLevel: Float) : Result()

        class FocusArea(val focus: Rect?) : Result()
    }

    /**
     * All Store members are delegated to the store built by storeFactory; the bootstrapper emits
     * Unit once at start, and executeAction does nothing with it.
     */
    fun create(): BarcodeScannerStore =
        object : BarcodeScannerStore, Store<BarcodeScannerStore.Intent, BarcodeScannerStore.State,
                BarcodeScannerStore.Label> by storeFactory.create(
            name = "BarcodeScannerStore",
            initialState = BarcodeScannerStore.State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<BarcodeScannerStore.Intent, Unit, BarcodeScannerStore.State, Result, BarcodeScannerStore.Label> =
        BarcodeScannerExecutor()

    inner class BarcodeScannerExecutor :
        BaseExecutor<BarcodeScannerStore.Intent, Unit, BarcodeScannerStore.State, Result, BarcodeScannerStore.Label>(
            coreDispatchers.uiImmediate
        ) {
        override suspend fun executeAction(
            action: Unit,
            getState: () -> BarcodeScannerStore.State
        ) {
        }

        override suspend fun executeIntent(
            intent: BarcodeScannerStore.Intent,
            getState: () -> BarcodeScannerStore.State
        ) {
            when (intent) {
                // Going back without a scan sends a null result to the caller.
                BarcodeScannerStore.Intent.OnBackClicked -> catchException {
                    publish(BarcodeScannerStore.Label.GoBack(null))
                }
                is BarcodeScannerStore.Intent.OnBarcodeDetected -> barcodeDetected(intent.barcode)
                // Returns the barcode held in state, which is the last BarcodeScanned value or the
                // State default if nothing was scanned.
                BarcodeScannerStore.Intent.OnBarcodeClicked -> catchException {
                    publish(
                        BarcodeScannerStore.Label.GoBack(
                            result = BarcodeScannerResult(
                                getState().barcode
                            )
                        )
                    )
                }

                is BarcodeScannerStore.Intent.MaxZoomChange -> {
                    println("intent.maxLevel = ${intent.maxLevel}")
                    // The reducer stores this as maxZoom.
                    dispatch(Result.MaxZoom(intent.maxLevel))
                }

                is BarcodeScannerStore.Intent.FocusArea -> {
                    dispatch(Result.FocusArea(intent.focus))
                }
            }
        }

        private suspend fun barcodeDetected(newBarcode: String?) = catchException {
            // A null barcode does nothing; for "]C1012345" the prefix is removed and "012345" is
            // both stored and returned.
            newBarcode?.removeAIMPrefix()?.let{
                dispatch(Result.BarcodeScanned(it))
                // Dispatching first means state already holds the same stripped barcode when
                // GoBack is published.
                publish(
                    BarcodeScannerStore.Label.GoBack(
                        result = BarcodeScannerResult(it)
                    )
                )
            }
        }

        // Strips a leading AIM symbology identifier such as "]C1".
        fun String.removeAIMPrefix(): String {
            // The pattern is anchored at the start and takes one letter and one digit, so "]C12"
            // loses "]C1" and keeps "2", while text without a leading "]" is unchanged.
            val pattern = "^][A-Za-z]\\d"
            return replaceFirst(pattern.toRegex(), "")
        }

        // ErrorInteractor turns the throwable into display text for the Error label.
        override fun handleError(throwable: Throwable) {
            publish(
                BarcodeScannerStore.Label.Error(
                    message = errorInteractor.getTextMessage(throwable)
                )
            )
        }

    }

    /**
     * Each reduce returns a copy of State with one field replaced and does not change the
     * original.
     */
    private object ReducerImpl : Reducer<BarcodeScannerStore.State, Result> {
        override fun BarcodeScannerStore.State.reduce(result: Result): BarcodeScannerStore.State =
            when (result) {
                is Result.BarcodeScanned -> copy(barcode = result.barcode)
                is Result.MaxZoom -> copy(maxZoom = result.maxLevel)
                is Result.FocusArea -> copy(focusArea = result.focus)
            }
    }
}
