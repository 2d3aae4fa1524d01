/*
 * Loads an accounting object's images into the store as a flow and keeps a loading flag in step
 * with it. Results go through the executor for as long as the flow runs.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import kotlinx.coroutines.flow.catch

/**
 * Слушает картинки объекта учета
 *
 * @param executor AccountingObjectDetailExecutor
 * @param factory AccountingObjectDetailStoreFactory
 */
internal suspend fun ListenAccountingObjectImages(
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    factory: AccountingObjectDetailStoreFactory
) {
    // The flag is raised before subscribing, so loading shows until the first emission or error.
    executor.dispatch(AccountingObjectDetailStoreFactory.Result.ImageLoading(true))
    factory.interactor.getAccountingObjectImagesFlow(
        factory.accountingObjectDetailArguments.argument.id
    )
        .catch {
            // An upstream error ends the flow without rethrowing. Only the flag is cleared, and no
            // Images result is dispatched.
            executor.dispatch(AccountingObjectDetailStoreFactory.Result.ImageLoading(false))
        }
        .collect {
            // collect suspends until the flow completes. Each emission dispatches its images and
            // then ImageLoading(false), so every later emission clears the flag again.
            executor.dispatch(AccountingObjectDetailStoreFactory.Result.Images(it))
            executor.dispatch(AccountingObjectDetailStoreFactory.Result.ImageLoading(false))
        }
}
