package ru.ixvelin.union.selectParams.presentation.store

internal suspend fun SelectParamsStoreFactory.SelectParamsExecutor.executeIntentStructurals(getState: () -> SelectParamsStore.State) {
    // Passing the getter lets paging see state updated during the load.
    onLoadNextStructurals(getState)
}
