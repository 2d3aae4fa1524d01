package ru.ixvelin.union.selectParams.presentation.store

import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.manual.BooleanParamDomain

internal class WorkWithInventoryCategoryParamsCollector(
    private val executor: SelectParamsStoreFactory.SelectParamsExecutor
) : FlowCollector<List<BooleanParamDomain>> {

    /**
     * Each emitted list is dispatched whole as BooleanParams, and an empty list is dispatched too.
     */
    override suspend fun emit(value: List<BooleanParamDomain>) {
        executor.dispatch(
            SelectParamsStoreFactory.Result.BooleanParams(value)
        )
    }
}
