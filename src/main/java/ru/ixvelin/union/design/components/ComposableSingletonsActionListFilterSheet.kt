/*
 * Defines a fixed sample of the filter sheet for display, drawn on the themed canvas colour. All
 * data is hard-coded and every callback does nothing, so taps never change selection or
 * visibility.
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
 * The Box fills the available space and pins the sheet to the top-left corner, so the sheet is
 * shown against the full canvas background rather than sized to its own content.
 */
internal val actionListFilterSheetLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.canvas),
            contentAlignment = Alignment.TopStart,
        ) {
            // The two sections show both selection modes. The first allows several choices, has
            // one of its three options selected and carries a collapsed action row. The second is
            // single-choice, has neither of its two options selected, and leaves actionLabel and
            // isExpanded unset, so the defaults declared by ActionListFilterSection apply. Because
            // isSelected is passed as a constant, the sheet keeps this state even when options are
            // clicked.
            ActionListFilterSheet(
                isVisible = true,
                title = "Фильтры",
                resetLabel = "Сбросить",
                applyLabel = "Показать",
                sections = listOf(
                    ActionListFilterSection(
                        title = "Статус",
                        multiSelect = true,
                        options = listOf(
                            ActionListFilterOption(
                                label = "К выполнению",
                                isSelected = true,
                                onClick = {},
                            ),
                            ActionListFilterOption(
                                label = "Отложена",
                                isSelected = false,
                                onClick = {},
                            ),
                            ActionListFilterOption(
                                label = "Выполнена",
                                isSelected = false,
                                onClick = {},
                            ),
                        ),
                        onAction = {},
                        actionLabel = "Показать ещё",
                        isExpanded = false,
                    ),
                    ActionListFilterSection(
                        title = "Степень неисправности",
                        multiSelect = false,
                        options = listOf(
                            ActionListFilterOption(
                                label = "Полный отказ",
                                isSelected = false,
                                onClick = {},
                            ),
                            ActionListFilterOption(
                                label = "Работает с ограничениями",
                                isSelected = false,
                                onClick = {},
                            ),
                        ),
                        onAction = {},
                    ),
                ),
                onClose = {},
                onReset = {},
                onApply = {},
            )
        }
    }
