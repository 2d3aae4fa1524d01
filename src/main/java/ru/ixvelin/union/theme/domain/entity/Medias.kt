/*
 * Pairs the logo and header images; either may be null.
 */
package ru.ixvelin.union.theme.domain.entity

import androidx.compose.ui.graphics.ImageBitmap

data class Medias(
    val logo: ImageBitmap?,
    val header: ImageBitmap?
)
