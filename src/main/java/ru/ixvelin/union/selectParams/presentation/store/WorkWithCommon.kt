package ru.ixvelin.union.selectParams.presentation.store

import kotlinx.coroutines.flow.catch
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain

/**
 * Suspends until the flow ends, and each emission dispatches CommonValues. An upstream error goes
 * to handleError and ends collection without rethrowing.
 */
internal suspend fun SelectParamsStoreFactory.workWithCommon(
    allParams: List<ParamDomain>,
    manualType: ManualType,
    searchText: String,
    offset: Long?,
    limit: Long?,
    executor: SelectParamsStoreFactory.SelectParamsExecutor
) = selectParamsInteractor
    .getParamValues(
        allParams = allParams,
        type = manualType,
        text = searchText,
        screenType = selectParamsArguments.sourceScreen,
        offset = offset,
        limit = limit
    )
    .catch { executor.handleError(it) }
    .collect {
        executor.dispatch(SelectParamsStoreFactory.Result.CommonValues(it))
    }
