/*
 * Holds empty composable lambdas that are built once through composableLambdaInstance when the
 * object initializes, so callers reuse one shared instance of each.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.google.accompanist.pager.PagerScope

/**
 * Shared empty composable lambdas used by InventoryCreateScreen.
 */
object `ComposableSingletons$InventoryCreateScreenKt` {

    /**
     * Takes no arguments and draws nothing; the fixed integer key names this lambda in
     * composition, and tracked is false since the empty body reads no state.
     */
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        key = -1850360713,
        tracked = false,
        @Composable { }
    ) as @Composable () -> Unit

    /**
     * Same empty shape as lambda-1 but with its own key, so the two stay separate instances.
     */
    internal val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        key = 1461613206,
        tracked = false,
        @Composable {}

    ) as @Composable () -> Unit

    /**
     * Empty page content for HorizontalPager.
     */
    internal val `lambda-3`: @Composable PagerScope.(Int) -> Unit = composableLambdaInstance(
        key = -547836753,
        tracked = false,
        @Composable fun PagerScope.(page: Int) {}

    ) as @Composable PagerScope.(Int) -> Unit
}
