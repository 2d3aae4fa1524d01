package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.location.domain.entity.LocationDomain

/**
 * Обработчик интента [SelectParamsStore.Intent.OnLocationSelected].
 * Передаёт выбранную [LocationDomain] в [SelectParamsStoreFactory.SelectParamsExecutor.onLocationSelected].
 */
internal class LocationSelectedAction(
    private val executor: SelectParamsStoreFactory.SelectParamsExecutor,
    private val getState: () -> SelectParamsStore.State,
    private val intent: SelectParamsStore.Intent
) {
    suspend operator fun invoke() {
        // Throws ClassCastException if the intent is not OnLocationSelected. The getter is passed
        // on uncalled, so the executor reads the state itself.
        executor.onLocationSelected(
            getState = getState,
            location = (intent as SelectParamsStore.Intent.OnLocationSelected).location
        )
    }
}
