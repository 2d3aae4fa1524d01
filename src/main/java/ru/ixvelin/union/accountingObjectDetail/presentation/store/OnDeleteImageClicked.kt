/*
 * Deletes one image of the current accounting object through the interactor, then dispatches an
 * Images result holding the state's images minus it.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.image.domain.ImageDomain

suspend fun onDeleteImageClicked(
    storeFactory: AccountingObjectDetailStoreFactory,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    imageDomain: ImageDomain,
    getState: () -> AccountingObjectDetailStore.State
) {

    storeFactory.interactor.deleteAccountingObjectImage(
        imageId = imageDomain.imageId,
        accountingObjectId = getState().accountingObject.id
    )

    // State is read again after the delete, and every image sharing that imageId is filtered out.
    val updatedImages = getState().images
        .filter { it.imageId != imageDomain.imageId }

    executor.dispatch(AccountingObjectDetailStoreFactory.Result.Images(updatedImages))
}
