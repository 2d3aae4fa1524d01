/*
 * Asks the image interactor for a temporary file URI, dispatches it as an ImageUri result and then
 * publishes a ShowAddImage label carrying that same URI.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

internal suspend fun takeFromCamera(
    factory: AccountingObjectDetailStoreFactory,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
) {
    val fileUri = factory.imageInteractor.getTmpFileUri()

    executor.dispatch(
        AccountingObjectDetailStoreFactory.Result.ImageUri(
            fileUri
        )
    )

    executor.publish(
        AccountingObjectDetailStore.Label.ShowAddImage(
            fileUri
        )
    )
}
