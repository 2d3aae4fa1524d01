/*
 * Keeps two composable lambdas in static fields so each is built once and reused. One is a
 * centered progress spinner row for a lazy list. The other renders Content with a single sample
 * print job for previewing.
 */
package ru.ixvelin.union.printJobs.presentation.view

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
import ru.ixvelin.union.printJobs.presentation.view.PrintJobView.PrintJobItemView

object ComposableSingletons {

    internal object PrintJobsScreenKt {

        // Loading indicator row shown as a list item
        @JvmField
        val loadingItem: @Composable LazyItemScope.() -> Unit = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // With no progress value, the indicator is indeterminate and keeps spinning for as
                // long as the row is shown.
                CircularProgressIndicator()
            }
        }

        // Sample content with a single print job
        @JvmField
        val contentPreview: @Composable () -> Unit = {
            Content(
                PaddingValues(),
                listOf(
                    PrintJobItemView(id = "1", code = "ПЧ-001", creationDate = 0, dateUi = "Сегодня")
                ),
                false,
                true,
                {},
                {},
                emptyList(),
                0,
                {}
            )
        }
    }
}
