package ru.ixvelin.union.selectParams.presentation.store

internal suspend fun SelectParamsStoreFactory.structuralValuesPageFailed(
    executor: SelectParamsStoreFactory.SelectParamsExecutor,
    exception: Throwable
) {
    // Same error path as common values, and no StructuralValues result is dispatched.
    executor.handleError(exception)
}
