/*
 * Holds fixed composable lambdas for the inspection list: an empty-state row, a loading row and a
 * preview that renders InspectionListContent with sample data. The two row lambdas extend
 * LazyItemScope, so they can only be invoked as items inside a lazy list. Each is stored in a val
 * of an object, so each lambda instance is created once and reused on every call.
 */
package ru.ixvelin.union.design.feature.inspectionList

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * A collection of composable singletons for the [InspectionListContent].
 */
object ComposableSingletons {

    object InspectionListContentLambdas {

        /**
         * Shows a full-width, centred, muted message taken from a string resource. The 40dp
         * vertical padding keeps the message well apart from the surrounding list content.
         */
        internal val emptyListItem: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = stringResource(R.string.inspection_list_empty),
                color = AppTheme.colors.textMuted,
                textAlign = TextAlign.Center,
                style = AppTypography.normal14,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 40.dp),
            )
        }

        /**
         * Fills the row width and centres a spinner inside it, with 16dp of vertical padding.
         */
        internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The colour is read from AppTheme at composition time, so the spinner follows the
                // active theme's brand colour.
                CircularProgressIndicator(color = AppTheme.colors.brand)
            }
        }

        /**
         * Builds one sample item and one status summary per InspectionStatusStyle entry. Each
         * summary takes its label from a fixed four-element list by the entry's index. This
         * requires the enum to have at most four entries; otherwise the lookup fails. The
         * remaining arguments are passed by position, and the two trailing lambdas do nothing.
         */
        internal val previewContent: @Composable () -> Unit = {
            val items = listOf(
                InspectionListItemUi(
                    id = "1",
                    code = "ОБ-000020",
                    plannedStartMetadata = "30.06.2026 · 09:00",
                    name = "Плановый обход складского участка",
                    statusText = "Назначен",
                    statusStyle = InspectionStatusStyle.ASSIGNED,
                    accountingObjectsCount = 4L,
                    verifiedAccountingObjectsCount = 0L,
                    locationsCount = 2L,
                    verifiedLocationsCount = 0L,
                    indicatorsCount = 16L,
                    filledIndicatorsCount = 0L,
                    repairRequestsCount = 0L,
                    plannedStartDate = "30.06.2026",
                    plannedEndDate = "30.06.2026",
                    actualStartDate = "30.06.2026 · 09:05",
                    actualEndDate = "—",
                    isOverdue = true,
                ),
            )
            val statuses = InspectionStatusStyle.entries.mapIndexed { i, style ->
                InspectionStatusSummaryUi(
                    statusText = listOf("Новый", "Назначен", "В работе", "Завершён")[i],
                    count = 1L,
                    style = style,
                )
            }
            InspectionListContent(
                items,
                statuses,
                4L,
                false,
                true,
                { _: String -> },
                {},
            )
        }

    }
}
