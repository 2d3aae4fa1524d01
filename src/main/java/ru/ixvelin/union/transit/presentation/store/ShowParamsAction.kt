/*
 * Passes the state's params and the param clicked in an OnParamClicked intent to showParams, but
 * only while the transit is not completed.
 */
package ru.ixvelin.union.transit.presentation.store

internal class ShowParamsAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val getState: () -> TransitStore.State,
    private val intent: TransitStore.Intent
) {
    suspend operator fun invoke() {
        if (!getState().transit.isStatusCompleted()) {
            executor.showParams(
                params = getState().params,
                clicked = (intent as TransitStore.Intent.OnParamClicked).param
            )
        }
    }
}
