package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.structural.domain.entity.StructuralDomain

internal suspend fun SelectParamsStoreFactory.structuralValuesPageLoaded(
    executor: SelectParamsStoreFactory.SelectParamsExecutor,
    list: List<StructuralDomain>
) {
    // Dispatches the page as given, without the on-screen comparison onStructuralSelected makes.
    executor.dispatch(
        SelectParamsStoreFactory.Result.StructuralValues(list)
    )
}
