package ru.ixvelin.union.selectParams.presentation.store

internal suspend fun SelectParamsStoreFactory.SelectParamsExecutor.executeIntentCommonValues(getState: () -> SelectParamsStore.State) {
    // getState is passed rather than a snapshot, so paging reads live state.
    onLoadNextCommonValues(getState)
}
