/*
 * Builds a static sample of the sort sheet over the themed canvas, with visibility forced on and
 * all handlers left as no-ops.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.ixvelin.union.design.theme.AppTheme

/**
 * This is the same full-size, top-start Box as the filter sheet sample, so both sheets appear
 * against the same backdrop.
 */
internal val actionListSortSheetLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.canvas),
            contentAlignment = Alignment.TopStart,
        ) {
            // The four options cover every direction value: one ascending, one descending and two
            // with a null direction. Direction is passed as a constant, so clicking an option
            // never changes what is shown.
            ActionListSortSheet(
                isVisible = true,
                title = "Сортировать заявки",
                closeLabel = "Закрыть",
                options = listOf(
                    ActionListSortOption(
                        label = "По дате создания",
                        direction = ActionListSortDirection.ASCENDING,
                        onClick = {},
                    ),
                    ActionListSortOption(
                        label = "По заявителю",
                        direction = ActionListSortDirection.DESCENDING,
                        onClick = {},
                    ),
                    ActionListSortOption(
                        label = "По степени неисправности",
                        direction = null,
                        onClick = {},
                    ),
                    ActionListSortOption(
                        label = "По приоритету",
                        direction = null,
                        onClick = {},
                    ),
                ),
                onClose = {},
                onBack = {},
            )
        }
    }
