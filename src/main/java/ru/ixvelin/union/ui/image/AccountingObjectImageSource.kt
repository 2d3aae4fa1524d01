package ru.ixvelin.union.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** An accounting object's photo from its file or link, as [data] gives it. */
@Composable
fun AccountingObjectImageSource(data: Any?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) =
    AsyncImage(model = data, contentDescription = null, modifier = modifier, contentScale = contentScale)
