package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.structural.domain.entity.StructuralDomain

internal suspend fun SelectParamsStoreFactory.onStructuralSelected(
    domain: StructuralDomain,
    structuralValuesOnScreen: List<StructuralDomain>,
    executor: SelectParamsStoreFactory.SelectParamsExecutor
) {
    val list = structuralInteractor.getStructuralList(domain)
    val isNewStructural = structuralInteractor.isNewStructuralist(list, structuralValuesOnScreen)
    // A list matching what is already on screen leaves the shown values untouched and hides the
    // level hint.
    if (isNewStructural){
        executor.dispatch(
            SelectParamsStoreFactory.Result.StructuralValues(list)
        )
        // An empty new list still replaces the values but hides the hint.
        executor.dispatch(
            SelectParamsStoreFactory.Result.IsLevelHintShow(list.isNotEmpty())
        )
    } else {
        executor.dispatch(
            SelectParamsStoreFactory.Result.IsLevelHintShow(false)
        )
    }
}
