package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.manual.BooleanParamDomain

internal suspend fun SelectParamsStoreFactory.SelectParamsExecutor.executeIntentCategory(
    getState: () -> SelectParamsStore.State,
    intent: SelectParamsStore.Intent
) {
    // The cast throws ClassCastException for any intent other than OnInventoryCategorySelected.
    val category: BooleanParamDomain = (intent as SelectParamsStore.Intent.OnInventoryCategorySelected).category
    onInventoryCategorySelected(getState, category)
}
