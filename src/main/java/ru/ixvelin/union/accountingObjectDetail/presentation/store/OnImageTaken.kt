/*
 * Saves a captured image for the current accounting object, passing the current main image's id
 * along with it.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import android.net.Uri

suspend fun onImageTaken(
    success: Boolean,
    imageUri: Uri?,
    getState: () -> AccountingObjectDetailStore.State,
    storeFactory: AccountingObjectDetailStoreFactory
) {
    // A failed capture or a null URI leaves storage untouched.
    if (success && imageUri != null) {
        val objectId = getState().accountingObject.id
        val newImage = storeFactory.imageInteractor.saveImageFromContentUri(imageUri)
        // State is re-read after saving, so the current main image is used
        val mainImageId = getState().images.firstOrNull{it.isMainImage}?.imageId
        // mainImageId is null when no image is flagged as main.
        storeFactory.interactor.saveImage(newImage, objectId, mainImageId)
    }
}
