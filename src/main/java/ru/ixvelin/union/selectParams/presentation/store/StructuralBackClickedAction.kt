package ru.ixvelin.union.selectParams.presentation.store

/**
 * Обработчик интента [SelectParamsStore.Intent.OnStructuralBackClicked].
 * Делегирует обработку в [SelectParamsStoreFactory.SelectParamsExecutor.onStructuralBackClicked].
 */
internal class StructuralBackClickedAction(
    private val executor: SelectParamsStoreFactory.SelectParamsExecutor,
    private val getState: () -> SelectParamsStore.State,
) {
    suspend operator fun invoke() {
        // This action takes no intent, so only the state getter reaches the executor.
        executor.onStructuralBackClicked(getState)
    }
}
