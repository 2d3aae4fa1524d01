/*
 * Pager helpers: a target page predicted from the scroll offset, and a modifier whose
 * nested-scroll connection consumes every horizontal scroll and fling delta before inner
 * scrollables, leaving only vertical motion to them.
 */
package com.pritatro.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

private const val HALF_PAGER_OFFSET = 0.5F

@Suppress("OPT_IN_MARKER_ON_WRONG_TARGET")
@OptIn(ExperimentalPagerApi::class)
val PagerState.targetPage: Int
    get() {
        if (!isScrollInProgress) {
            return currentPage
        }

        // Past half a page, the neighbour in the offset's direction wins, clamped to valid pages:
        // page 2 at -0.7 gives 1, and at 0.6 gives 3.
        return when {
            abs(currentPageOffset) < HALF_PAGER_OFFSET -> return currentPage
            currentPageOffset < 0 -> (currentPage - 1).coerceAtLeast(0)
            else -> (currentPage + 1).coerceAtMost(pageCount - 1)
        }
    }

/**
 * Holds no state, so one shared instance serves every modifier.
 */
private val HorizontalScrollConsumer = object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Consume the horizontal part only
        return available.copy(y = 0f)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Consume the horizontal part only
        return available.copy(y = 0f)
    }
}

fun Modifier.disabledHorizontalPointerInputScroll(): Modifier =
    nestedScroll(HorizontalScrollConsumer)
