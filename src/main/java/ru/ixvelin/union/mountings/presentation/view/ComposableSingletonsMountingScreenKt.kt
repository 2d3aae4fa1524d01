/*
 * Holds prebuilt composable lambdas for the mounting screen: a swipe-refresh indicator, a centered
 * spinner row for lazy-list loading, and three icons. Being values of an object, each lambda is
 * created once, so callers receive the same instance every time.
 */
package ru.ixvelin.union.mountings.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme

/**
 * Shared composable lambdas used by the mounting screen.
 */
object ComposableSingletonsMountingScreenKt {
  /**
   * Forwards the caller's refresh state and trigger distance; scale = true makes the indicator
   * scale while pulled, and its background follows the theme's app bar color.
   */
  internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit =
      { state, refreshTrigger ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = refreshTrigger,
        scale = true,
        backgroundColor = AppTheme.colors.appBarBackgroundColor
    )
  }

  /**
   * Receiver is LazyItemScope so this can serve directly as item content, filling the width with
   * 16 dp above and below.
   */
  internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
      CircularProgressIndicator()
    }
  }

  /**
   * The String argument is unused here and in both icons below; contentDescription = null leaves
   * each image out of accessibility reading.
   */
  internal val documentCodeIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_document_code),
        contentDescription = null,
        modifier = Modifier.padding(start = 3.dp)
    )
  }

  internal val clockIcon: @Composable (String) -> Unit = {
    Image(painter = painterResource(R.drawable.ic_clock), contentDescription = null)
  }

  internal val calendarIcon: @Composable (String) -> Unit = {
    Image(painter = painterResource(R.drawable.ic_calendar), contentDescription = null)
  }
}
