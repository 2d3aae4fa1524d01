package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.manual.StructuralParamDomain

internal suspend fun SelectParamsStoreFactory.SelectParamsExecutor.executeAction(getState: () -> SelectParamsStore.State) {

    with(getState().currentParam) {

        if(this is StructuralParamDomain) {
            // Only structural params are checked; for any other param the back button state is
            // left unchanged here.
            val balanceUnitType = getBalanceUnitManualTypeByStructuralType(type)
            // Hide the back button when the matching balance unit param already has an id
            if (getState().allParams.find { it.type == balanceUnitType }?.id.isNullOrBlank().not()) {
                dispatch(SelectParamsStoreFactory.Result.IsBackButtonNeedToBeShown(false))
            }
        }
    }

    // Loading stays true until doAccordingParamType returns, so it covers the whole fetch.
    dispatch(SelectParamsStoreFactory.Result.Loading(true))

    doAccordingParamType(
        getState = getState,
        searchText = getState().searchText,
        parentId = 0L
    )

    dispatch(SelectParamsStoreFactory.Result.Loading(false))
}
