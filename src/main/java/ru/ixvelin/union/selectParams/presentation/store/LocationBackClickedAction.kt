package ru.ixvelin.union.selectParams.presentation.store

/**
 * Обработчик интента [SelectParamsStore.Intent.OnLocationBackClicked].
 * Делегирует обработку в [SelectParamsStoreFactory.SelectParamsExecutor.onLocationBackClicked].
 */
internal class LocationBackClickedAction(
    private val executor: SelectParamsStoreFactory.SelectParamsExecutor,
    private val getState: () -> SelectParamsStore.State,
) {
    suspend operator fun invoke() {
        // Passes the getter itself, so any state read happens inside the executor, not here.
        executor.onLocationBackClicked(getState)
    }
}
