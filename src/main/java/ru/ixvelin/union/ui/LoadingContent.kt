package ru.ixvelin.union.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** The loader while [isLoading], the content once it is loaded. */
@Composable
fun LoadingContent(isLoading: Boolean, content: @Composable () -> Unit) {
    if (isLoading) Loader(contentPadding = PaddingValues()) else content()
}
