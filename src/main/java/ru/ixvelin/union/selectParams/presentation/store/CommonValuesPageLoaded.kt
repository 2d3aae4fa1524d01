package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.manual.ParamDomain

internal suspend fun SelectParamsStoreFactory.commonValuesPageLoaded(
    executor: SelectParamsStoreFactory.SelectParamsExecutor,
    list: List<ParamDomain>
) {
    // Passes the loaded page to the store unchanged as CommonValues.
    executor.dispatch(
        SelectParamsStoreFactory.Result.CommonValues(list)
    )
}
