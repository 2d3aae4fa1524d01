/*
 * Optional brand images, each defaulting to null, so AppBrandAssets() carries no images at all.
 */
package ru.ixvelin.union.design.theme

import androidx.compose.ui.graphics.ImageBitmap

public data class AppBrandAssets(
    val splashTopLogo: ImageBitmap? = null,
    val splashCenterLogo: ImageBitmap? = null,
    val authLogo: ImageBitmap? = null,
)
