/*
 * Renders the action list top bar with a fixed title and menu description, with every click
 * handler a no-op.
 */
package ru.ixvelin.union.design.components

import androidx.compose.runtime.Composable

internal val actionListTopBarLambda: @Composable () -> Unit = {
        ActionListTopBar(
            title = "Заявки на ремонт",
            menuContentDescription = "Меню",
            onMenuClick = {},
            onSearchClick = {},
            onFilterClick = {},
            onSortClick = {},
        )
    }
