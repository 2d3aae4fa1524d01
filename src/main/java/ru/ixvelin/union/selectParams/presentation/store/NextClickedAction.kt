package ru.ixvelin.union.selectParams.presentation.store

/**
 * Обработчик интента [SelectParamsStore.Intent.OnNextClicked].
 * Делегирует обработку в [SelectParamsStoreFactory.SelectParamsExecutor.onNextClicked].
 */
internal class NextClickedAction(
    private val executor: SelectParamsStoreFactory.SelectParamsExecutor,
    private val getState: () -> SelectParamsStore.State,
) {
    suspend operator fun invoke() {
        // Passes the getter, not a snapshot, so the executor reads the state when it needs it.
        executor.onNextClicked(getState)
    }
}
