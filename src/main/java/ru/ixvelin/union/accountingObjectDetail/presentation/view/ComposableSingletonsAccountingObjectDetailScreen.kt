/*
 * Holds a composable lambda that renders the photos page with fixed sample data: an accounting
 * object with id "1" and five gallery images, of which only the first is primary. Every callback
 * is a no-op, so taps on the page change nothing.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.runtime.Composable

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore
import ru.ixvelin.union.image.domain.ImageDomain

internal object ComposableSingletonsAccountingObjectDetailScreenKt {

    /**
     * As a property of an object, it is built once and every caller shares the same lambda
     * instance.
     */
    val photosPageLambda: @Composable () -> Unit = {
        AccountingObjectPhotosPage(
            state = AccountingObjectDetailStore.State(
                accountingObject = AccountingObjectDetailDomain(id = "1"),
                galleryImages = listOf(
                    ImageDomain(blobId = "main", isPrimary = true),
                    ImageDomain(blobId = "additional", isPrimary = false),
                    ImageDomain(blobId = "additional-2", isPrimary = false),
                    ImageDomain(blobId = "additional-3", isPrimary = false),
                    ImageDomain(blobId = "additional-4", isPrimary = false)
                )
            ),
            onOpenFlatUrl = {},
            onAddPhoto = {},
            onOpenPhoto = {},
            onRemovePhoto = {},
            onMakePrimary = {}
        )
    }
}
