package ru.ixvelin.union.selectParams.presentation.store

internal suspend fun SelectParamsStoreFactory.SelectParamsExecutor.executeIntentLocations(getState: () -> SelectParamsStore.State) {
    // The getter is forwarded so paging reads state at the moment it runs.
    onLoadNextLocations(getState)
}
