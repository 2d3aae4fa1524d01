package ru.ixvelin.union.selectParams.presentation.store

internal suspend fun SelectParamsStoreFactory.SelectParamsExecutor.executeIntentLoading(getState: () -> SelectParamsStore.State) {
    // Same load as executeAction but without the back-button check; Loading brackets the fetch.
    dispatch(SelectParamsStoreFactory.Result.Loading(true))

    doAccordingParamType(
        getState = getState,
        searchText = getState().searchText,
        parentId = 0L
    )

    dispatch(SelectParamsStoreFactory.Result.Loading(false))
}
