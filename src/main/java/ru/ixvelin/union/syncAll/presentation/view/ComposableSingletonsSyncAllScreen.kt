package ru.ixvelin.union.syncAll.presentation.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer item for the lazy list of the sync-all screen.
 */
internal object ComposableSingletonsSyncAllScreen {
    /**
     * One shared lambda instance adds an 8 dp gap between list items.
     */
    val `spacerItem`: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(8.dp)) }
}
