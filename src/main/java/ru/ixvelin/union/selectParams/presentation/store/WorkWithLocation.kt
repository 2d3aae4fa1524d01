package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.manual.LocationParamDomain

internal suspend fun workWithLocation(
    factory: SelectParamsStoreFactory,
    executor: SelectParamsStoreFactory.SelectParamsExecutor,
    param: LocationParamDomain,
    searchText: String?,
    offset: Long?,
    limit: Long?
) {
    var resultList = factory.locationInteractor.getPlaceList(
        inventoryLocation = param.locations.lastOrNull(),
        searchData = searchText,
        offset = offset,
        limit = limit
    )

    // Nothing found at the current level: retry one level up
    if (resultList.isEmpty() && param.locations.isNotEmpty()) {
        // The index is lastIndex - 1 clamped to 0, so a single location retries the same level;
        // with three locations, the second is queried.
        resultList = factory.locationInteractor.getPlaceList(
            inventoryLocation = param.locations[maxOf(param.locations.lastIndex - 1, 0)],
            searchData = searchText,
            offset = offset,
            limit = limit
        )
    }

    executor.dispatch(SelectParamsStoreFactory.Result.LocationValues(resultList))
    // The hint is the first result's type, or empty when both queries found nothing.
    executor.dispatch(SelectParamsStoreFactory.Result.LevelHint(
        resultList.firstOrNull()?.type.orEmpty()
    ))
}
