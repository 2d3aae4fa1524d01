/*
 * Holds two composable lambdas as top-level values, so screens can pass them as ready-made slot
 * content: a full-width list row with a loading spinner, and the pull-to-refresh indicator.
 */
package ru.ixvelin.union.accountingObjects.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

import ru.ixvelin.union.design.theme.AppTheme

// List item showing a centered loading spinner.
internal val loadingProgressItem: @Composable
/**
 * Vertical padding of 16.dp separates the spinner from neighbouring items, and Arrangement.Center
 * centers it in the full-width row.
 */
LazyItemScope.() -> Unit = {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
        Arrangement.Center, Alignment.Top
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Forwards state and trigger distance unchanged, enables indicator scaling, and uses the theme's
 * app bar background colour.
 */
internal val swipeRefreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit =
    { state, refreshTriggerDistance ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTriggerDistance,
            scale = true,
            backgroundColor = AppTheme.colors.appBarBackgroundColor
        )
    }
