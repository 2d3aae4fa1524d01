package ru.ixvelin.union.selectParams.presentation.store

/**
 * Обработчик интента [SelectParamsStore.Intent.OnCommonItemSelected].
 * Передаёт выбранный элемент в [SelectParamsStoreFactory.SelectParamsExecutor.onCommonItemSelected].
 */
internal class CommonItemSelectedAction(
    private val executor: SelectParamsStoreFactory.SelectParamsExecutor,
    private val getState: () -> SelectParamsStore.State,
    private val intent: SelectParamsStore.Intent
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException unless the intent is OnCommonItemSelected, so the
        // caller must pair this action with that intent only.
        executor.onCommonItemSelected(
            getState = getState,
            item = (intent as SelectParamsStore.Intent.OnCommonItemSelected).item
        )
    }
}
