/*
 * Makes a clicked image the accounting object's main image: the interactor gets the new and old
 * main image ids, then the image list in the store is rewritten to match.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.image.domain.ImageDomain

class OnMainImageClickedAction(
    private val factory: AccountingObjectDetailStoreFactory,
    private val imageDomain: ImageDomain,
    private val getState: () -> AccountingObjectDetailStore.State,
    private val executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor
) {
    suspend operator fun invoke() {
        // The old id is null when no image in state is marked main.
        factory.interactor.updateIsMainImage(
            imageId = imageDomain.imageId,
            oldMainImageId = getState().images.firstOrNull { it.isMainImage }?.imageId,
            accountingObjectId = getState().accountingObject.id
        )
        // The chosen image becomes the only main one and is moved to the front
        executor.dispatch(
            AccountingObjectDetailStoreFactory.Result.Images(
                images = getState().images.map {
                    // sortedByDescending is stable, so the other images keep their order, e.g. [A,
                    // B*, C] with C clicked becomes [C*, A, B].
                    it.copy(isMainImage = it.imageId == imageDomain.imageId)
                }.sortedByDescending { it.isMainImage }
            )
        )
    }
}
