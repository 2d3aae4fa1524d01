/*
 * Holds an image's id, main flag, remote URLs and optional local file, and chooses which of these
 * a viewer should load. The file has a private setter and is excluded from parceling. It is
 * therefore set only through create or copy, and it is dropped when the object goes through a
 * Parcel. getImagesFromImagesDomain can restore it from disk.
 */
package ru.ixvelin.union.image.domain

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
class ImageDomain(
    val imageId: String,
    val isMainImage: Boolean,
    val imageUrl: String? = null,
    val thumbnailUrl: String? = null
) : Parcelable {
    @IgnoredOnParcel
    var imageFile: File? = null
        private set

    fun copy(
        isMainImage: Boolean = this.isMainImage,
        imageFile: File? = this.imageFile,
        imageId: String = this.imageId,
        imageUrl: String? = this.imageUrl,
        thumbnailUrl: String? = this.thumbnailUrl
    ): ImageDomain = create(
        isMainImage = isMainImage,
        imageId = imageId,
        imageFile = imageFile,
        imageUrl = imageUrl,
        thumbnailUrl = thumbnailUrl
    )

    /**
     * Order: local file, then thumbnail URL, then full URL. Blank URLs are skipped, and the result
     * is null when nothing is left.
     */
    val thumbnailSource: Any?
        get() = imageFile ?: thumbnailUrl?.takeIf(String::isNotBlank) ?: imageUrl?.takeIf(String::isNotBlank)

    /**
     * The same chain as thumbnailSource, except the full URL comes before the thumbnail.
     */
    val fullSizeSource: Any?
        get() = imageFile ?: imageUrl?.takeIf(String::isNotBlank) ?: thumbnailUrl?.takeIf(String::isNotBlank)

    companion object {
        fun create(
            isMainImage: Boolean,
            imageId: String,
            imageFile: File?,
            imageUrl: String? = null,
            thumbnailUrl: String? = null
        ): ImageDomain = ImageDomain(imageId, isMainImage, imageUrl, thumbnailUrl).apply {
            this.imageFile = imageFile
        }
    }
}
