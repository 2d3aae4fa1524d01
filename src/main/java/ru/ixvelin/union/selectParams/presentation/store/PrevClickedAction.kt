package ru.ixvelin.union.selectParams.presentation.store

/**
 * Обработчик интента [SelectParamsStore.Intent.OnPrevClicked].
 * Делегирует обработку в [SelectParamsStoreFactory.SelectParamsExecutor.onPrevClicked].
 */
internal class PrevClickedAction(
    private val executor: SelectParamsStoreFactory.SelectParamsExecutor,
    private val getState: () -> SelectParamsStore.State,
) {
    suspend operator fun invoke() {
        // The state getter is passed on uncalled, so the executor decides when to read the state.
        executor.onPrevClicked(getState)
    }
}
