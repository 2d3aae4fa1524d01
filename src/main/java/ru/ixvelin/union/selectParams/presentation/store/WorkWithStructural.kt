package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.manual.StructuralParamDomain

internal suspend fun workWithStructural(
    factory: SelectParamsStoreFactory,
    executor: SelectParamsStoreFactory.SelectParamsExecutor,
    param: StructuralParamDomain,
    searchText: String?,
    offset: Long?,
    limit: Long?,
    balanceUnitId: String?,
) {
    var resultList = factory.structuralInteractor.getStructuralList(
        inventoryStructural = param.structurals.lastOrNull(),
        searchData = searchText,
        offset = offset,
        limit = limit,
        balanceUnitName = balanceUnitId
    )

    // With a balance unit set, the results are dispatched as they are, with no retry one level up
    // and no IsLevelHintShow.
    if (!balanceUnitId.isNullOrEmpty()) {
        executor.dispatch(SelectParamsStoreFactory.Result.StructuralValues(resultList))
        return
    } else if (resultList.isEmpty() && param.structurals.isNotEmpty()) {
        // Nothing found at the current level: retry one level up
        resultList = factory.structuralInteractor.getStructuralList(
            inventoryStructural = param.structurals[maxOf(param.structurals.lastIndex - 1, 0)],
            searchData = searchText,
            offset = offset,
            limit = limit
        )
    }

    executor.dispatch(SelectParamsStoreFactory.Result.StructuralValues(resultList))
    // The hint is shown only when the final list, after any retry, is non-empty.
    executor.dispatch(SelectParamsStoreFactory.Result.IsLevelHintShow(resultList.isNotEmpty()))
}
