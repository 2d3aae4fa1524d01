/*
 * Passes the reading-mode result of an OnManualInput intent, with the state getter, to the
 * executor's manual-input handler; any other intent makes the cast throw.
 */
package ru.ixvelin.union.transit.presentation.store

internal class ManualInputAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val  intent: TransitStore.Intent,
    private val getState: () -> TransitStore.State,
){
    suspend operator fun invoke() {
            executor.onManualInput(
                (intent as TransitStore.Intent.OnManualInput).readingModeResult,
                getState,
            )

    }
}
