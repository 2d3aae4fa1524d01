package ru.ixvelin.union.quickTaskCreate.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import java.io.File

// Shows a local image file, cropped to fill the given modifier's bounds.
internal val fileImageContent: @Composable (path: String, modifier: Modifier) -> Unit = { path, modifier ->
    AsyncImage(
        model = File(path),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
