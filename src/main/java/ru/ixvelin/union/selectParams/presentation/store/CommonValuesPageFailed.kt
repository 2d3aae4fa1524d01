package ru.ixvelin.union.selectParams.presentation.store

internal suspend fun SelectParamsStoreFactory.commonValuesPageFailed(
    executor: SelectParamsStoreFactory.SelectParamsExecutor,
    exception: Throwable
) {
    // Errors go to the executor's shared handler, and no result is dispatched.
    executor.handleError(exception)
}
