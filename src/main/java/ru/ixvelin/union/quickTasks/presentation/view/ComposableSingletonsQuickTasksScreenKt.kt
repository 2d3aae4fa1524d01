/*
 * Keeps two reusable composable lambdas as fields of one object: a centered spinner row for use as
 * a lazy-list item, and a preview that renders Content with a single created quick task and
 * isLoading set to true. Because each lambda is built once when the object initializes, every
 * reference reads the same instance.
 */
package ru.ixvelin.union.quickTasks.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus

object ComposableSingletonsQuickTasksScreenKt {
    // Loading indicator row shown as a list item
    @JvmField
    val loadingItem: @Composable (LazyItemScope.() -> Unit) = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The spinner uses the default Material size and color. The full-width Row with Center
            // arrangement keeps it centered horizontally, and the 16dp vertical padding separates
            // it from neighbouring list items.
            CircularProgressIndicator()
        }
    }

    // Content with sample data
    @JvmField
    val contentPreview: @Composable (() -> Unit) = {
        Content(
            contentPadding = PaddingValues(0.dp),
            items = listOf(
                QuickTaskView.QuickTaskItemView(
                    id = "1",
                    number = "ЗР-001",
                    taskStatus = QuickTaskStatus.CREATED,
                    params = listOf(
                        ParamDomain(value = "Иванов Иван Иванович", type = ManualType.AUTHOR),
                        ParamDomain(value = "Ноутбук", type = ManualType.ACCOUNTING_OBJECT)
                    ),
                    date = 0L,
                    dateUi = "Сегодня",
                    null,
                    false,
                    malfunctionSeverityId = null,
                    malfunctionSeverity = null,
                    priorityId = null,
                    accountingObjectName = "Ноутбук",
                    locationName = null,
                    executorName = null
                )
            ),
            onAddClick = {},
            isSearchActive = false,
            isLoading = true,
            onClosePreview = {},
            onUnsignClick = {},
            emptyList()
        )
    }
}
