/*
 * Holds two composable lambdas for the inventories screen: a themed pull-to-refresh indicator and
 * a centered loading row. As object fields, each is created once, when the object is first used.
 */
package ru.ixvelin.union.inventories.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

internal object ComposableSingletonsInventoriesScreen {
    /**
     * refreshTrigger is passed on as the pull distance that starts a refresh. Scaling is on, and
     * the background uses the app bar colour from AppTheme.
     */
    val lambdaRefreshIndicator: @Composable (state: SwipeRefreshState, refreshTrigger: Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(state = state, refreshTriggerDistance = refreshTrigger, scale = true, backgroundColor = AppTheme.colors.appBarBackgroundColor)
    }

    /**
     * The LazyItemScope receiver lets this serve as a lazy-list item. It has 16 dp of vertical
     * padding.
     */
    val lambdaLoadingItem: @Composable LazyItemScope.() -> Unit = {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            // The spinner is centered horizontally by the full-width row.
            CircularProgressIndicator()
        }
    }
}
