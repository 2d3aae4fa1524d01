/*
 * Lays photos out as a lazy grid of square, cropped thumbnails, with an optional camera tile
 * placed before them. The grid only reports taps. A photo tap hands the whole ImageDomain back,
 * and the camera tile calls its own listener, so the caller decides what opening or adding means.
 */
package ru.ixvelin.union.ui.image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.ixvelin.union.R
import ru.ixvelin.union.image.domain.ImageDomain

/** The photos as square tiles, with a camera tile first when one may be added. */
@Composable
fun GridImages(
    modifier: Modifier = Modifier,
    images: List<ImageDomain>,
    canAddItem: Boolean,
    onImageClickListener: (ImageDomain) -> Unit,
    onAddImageClickListener: () -> Unit,
) {
    // Adaptive fits as many columns of at least 100dp as the width allows and shares out the rest:
    // a 320dp width gives 3 columns of about 106.7dp each.
    LazyVerticalGrid(columns = GridCells.Adaptive(100.dp), modifier = modifier) {
        // The camera tile goes in first, so when it is shown every photo moves one cell along.
        if (canAddItem) {
            item {
                Box(
                    modifier = Modifier.padding(4.dp).aspectRatio(1f).clickable(onClick = onAddImageClickListener),
                    contentAlignment = Alignment.Center
                ) {
                    // Color.Unspecified leaves the drawable's own colours instead of tinting it.
                    Icon(painter = painterResource(R.drawable.ic_camera), contentDescription = null, tint = Color.Unspecified)
                }
            }
        }
        // Each tile loads thumbnailSource rather than the full image. The 4dp padding comes before
        // aspectRatio, so the square is measured inside the padding.
        items(images) { image ->
            AsyncImage(
                model = image.thumbnailSource,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.padding(4.dp).aspectRatio(1f).clickable { onImageClickListener(image) }
            )
        }
    }
}
