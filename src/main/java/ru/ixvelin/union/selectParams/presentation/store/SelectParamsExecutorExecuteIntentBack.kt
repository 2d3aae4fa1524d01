package ru.ixvelin.union.selectParams.presentation.store

internal suspend fun SelectParamsStoreFactory.SelectParamsExecutor.executeIntentBack(getState: () -> SelectParamsStore.State) {
    // State is read when back is handled, so the search flag is current.
    onBackClicked(getState().isShowSearch)
}
