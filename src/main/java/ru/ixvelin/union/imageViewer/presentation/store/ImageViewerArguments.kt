package ru.ixvelin.union.imageViewer.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.image.domain.ImageDomain

/** The accounting object's photos, opened at [page]. */
@Parcelize
data class ImageViewerArguments(
    val images: List<ImageDomain>,
    val page: Int,
    val accountingObjectId: String
) : Parcelable
