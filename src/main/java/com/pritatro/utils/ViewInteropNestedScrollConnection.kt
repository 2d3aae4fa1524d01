/*
 * Forwards a composable's nested scroll and fling deltas to the hosting view's nested-scrolling
 * parents. Each scroll callback starts a nested scroll on the guessed axes, turns Compose offsets
 * into negated whole-pixel View deltas, dispatches them through a child helper and converts the
 * parent's consumption back into an offset. Fling callbacks forward velocity and then stop the
 * active nested scroll.
 */
package com.pritatro.utils

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

internal class ViewInteropNestedScrollConnection(
    private val view: View
) : NestedScrollConnection {
    /**
     * Created on first use. Nested scrolling is enabled on the helper here and on the view in
     * init.
     */
    private val viewHelper by lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).also {
            it.isNestedScrollingEnabled = true
        }
    }

    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    /**
     * Returns Offset.Zero when no parent accepts a nested scroll on the guessed axes, so nothing
     * is consumed.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return if (viewHelper.startNestedScroll(guessScrollAxis(available), source.toViewType())) {
            // Cleared so values from an earlier call cannot leak into this result.
            tmpArray.fill(0)
            // Rounds away from zero and flips the sign, since View deltas run opposite to Compose
            // offsets: 2.3 becomes -3 and -2.3 becomes 3.
            val dx = (if (available.x >= 0) ceil(available.x) else floor(available.x)).toInt() * -1
            val dy = (if (available.y >= 0) ceil(available.y) else floor(available.y)).toInt() * -1

            viewHelper.dispatchNestedPreScroll(dx, dy, tmpArray, null, source.toViewType())
            tmpArray.toOffset(available)
        } else Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return if (viewHelper.startNestedScroll(guessScrollAxis(available), source.toViewType())) {
            tmpArray.fill(0)
            val cx = (if (consumed.x >= 0) ceil(consumed.x) else floor(consumed.x)).toInt() * -1
            val cy = (if (consumed.y >= 0) ceil(consumed.y) else floor(consumed.y)).toInt() * -1
            val ax = (if (available.x >= 0) ceil(available.x) else floor(available.x)).toInt() * -1
            val ay = (if (available.y >= 0) ceil(available.y) else floor(available.y)).toInt() * -1
            // Sends both what was already consumed below and what is left, and the parent's
            // consumption of the leftover lands in tmpArray.
            viewHelper.dispatchNestedScroll(
                cx,
                cy,
                ax,
                ay,
                null,
                source.toViewType(),
                tmpArray
            )
            tmpArray.toOffset(available)
        } else Offset.Zero
    }

    /**
     * Two slots, x then y, reused by every scroll call instead of allocating one per event.
     */
    private val tmpArray by lazy(LazyThreadSafetyMode.NONE) { IntArray(2) }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The parent may claim the fling outright. Otherwise it is offered as a fling already
        // consumed by the child.
        var rv = viewHelper.dispatchNestedPreFling(available.x * -1, available.y * -1)
        if (!rv) rv = rv or viewHelper.dispatchNestedFling(
            available.x * -1,
            available.y * -1,
            true
        )
        // Only one nested scroll is stopped, and touch takes priority over non-touch.
        if (viewHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) viewHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        else if (viewHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) viewHelper.stopNestedScroll(
            ViewCompat.TYPE_NON_TOUCH
        )
        return if (!rv) return Velocity.Zero else available
    }

    /**
     * Ends a lingering non-touch nested scroll and reports consumption through the interface
     * default.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (viewHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) viewHelper.stopNestedScroll(
            ViewCompat.TYPE_NON_TOUCH
        )
        return super.onPostFling(consumed, available)
    }
}

// View scroll axes along which the offset moves
private fun guessScrollAxis(offset: Offset): Int {
    var axes = ViewCompat.SCROLL_AXIS_NONE
    // Half a pixel is the threshold, so an offset of (0.3, 4) yields the vertical axis only.
    if (abs(offset.x) >= 0.5f) axes = axes or ViewCompat.SCROLL_AXIS_HORIZONTAL
    if (abs(offset.y) >= 0.5f) axes = axes or ViewCompat.SCROLL_AXIS_VERTICAL
    return axes
}

// Drag maps to a touch scroll, everything else to a non-touch one
private fun NestedScrollSource.toViewType(): Int =
    if (this == NestedScrollSource.Drag) ViewCompat.TYPE_TOUCH else ViewCompat.TYPE_NON_TOUCH

// Amount consumed by the view parent, back in Compose direction and limited to what was available
private fun IntArray.toOffset(available: Offset): Offset {
    val x = this[0] * -1f
    val y = this[1] * -1f
    // Caps the result in the direction of available: a parent consumption of 3 against 2.3
    // available reports 2.3.
    return Offset(
        x = if (available.x >= 0) x.coerceAtMost(available.x) else x.coerceAtLeast(available.x),
        y = if (available.y >= 0) y.coerceAtMost(available.y) else y.coerceAtLeast(available.y)
    )
}

/** A connection that hands the composable's nested scroll on to the hosting view's parents. */
@Composable
fun rememberViewInteropNestedScrollConnection(
    view: View = LocalView.current
): NestedScrollConnection = remember(view) { ViewInteropNestedScrollConnection(view) }
