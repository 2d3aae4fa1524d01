/*
 * Holds fixed composable lambdas for lazy-list items. One is a bold write-off section header with
 * 24 dp of space above it. The others are spacer-only items of 16 dp, 24 dp and SmallSpacer
 * height. As object properties, each lambda is created once and the same instance is reused
 * wherever it is passed.
 */
package ru.ixvelin.union.inventory.presentation.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.ixvelin.union.R
import ru.ixvelin.union.ui.SmallSpacer

// Internal properties get the "$app" module suffix on their JVM getters.
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$InventoryScreenKt` {
    /**
     * The header text comes from a string resource, so it follows the app's locale. It sits 16 dp
     * in from each side at 18 sp with a 21 sp line height.
     */
    internal val writeOffHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.inventory_category_write_off),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            lineHeight = 21.sp,
        )
    }

    internal val gap16Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * The height is whatever SmallSpacer defines, not a value fixed here.
     */
    internal val smallGapItem: @Composable LazyItemScope.() -> Unit = {
        SmallSpacer()
    }

    internal val gap24Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
