package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.structural.domain.entity.StructuralDomain

/**
 * Обработчик интента [SelectParamsStore.Intent.OnStructuralSelected].
 * Передаёт выбранную [StructuralDomain] в [SelectParamsStoreFactory.SelectParamsExecutor.onStructuralSelected].
 */
internal class StructuralSelectedAction(
    private val executor: SelectParamsStoreFactory.SelectParamsExecutor,
    private val getState: () -> SelectParamsStore.State,
    private val intent: SelectParamsStore.Intent
) {
    suspend operator fun invoke() {
        // The intent must be OnStructuralSelected, or the cast throws ClassCastException before
        // the executor is called. The executor reads the state through the getter.
        executor.onStructuralSelected(
            getState = getState,
            structural = (intent as SelectParamsStore.Intent.OnStructuralSelected).structural
        )
    }
}
