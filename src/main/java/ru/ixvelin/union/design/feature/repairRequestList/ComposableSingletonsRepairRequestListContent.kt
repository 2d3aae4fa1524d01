/*
 * Holds composable lambdas for the repair request list as single shared instances. There is a
 * muted text row for an empty list, a full-width row with a centered brand-colored spinner, and a
 * preview. The preview renders RepairRequestListContent with fixed sample data. Each value lives
 * in an object, so every use gets the same lambda.
 */
package ru.ixvelin.union.design.feature.repairRequestList

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

object ComposableSingletonsRepairRequestListContent {
  /**
   * The LazyItemScope receiver means this can only run as the content of a lazy list item. The
   * 40dp vertical padding sets the message apart from the space around it.
   */
  internal val emptyListItem: @Composable() (LazyItemScope.() -> Unit) = {
        Text(
          text = stringResource(R.string.repair_request_list_empty),
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 40.dp),
          color = AppTheme.colors.textMuted,
          style = AppTypography.normal14,
        )
      }

  /**
   * Uses the same LazyItemScope receiver. The Box spans the full width, so the spinner sits at the
   * horizontal center of the list.
   */
  internal val loadingFooterItem: @Composable() (LazyItemScope.() -> Unit) = {
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment =
            Alignment.Center) {
          CircularProgressIndicator(color = AppTheme.colors.brand)
        }
      }

  internal val previewContent: @Composable() () -> Unit = @Composable {
        // The second item leaves out severityStyle and viewed, so it takes whatever defaults
        // RepairRequestListItemUi declares. Its null executor shows an item with no executor.
        val items = listOf(
          RepairRequestListItemUi(
            id = "1",
            number = "ЗР-001",
            createdAt = "29.10.2026 13:45:00",
            statusText = "Новая",
            statusStyle = RepairRequestStatusStyle.CREATED,
            severity = "Полный отказ",
            severityStyle = RepairRequestSeverityStyle.CRITICAL,
            accountingObject = "Ноутбук Lenovo ThinkPad",
            location = "Офис · 3 этаж · Кабинет 315",
            executor = "Иванов Иван Иванович",
            viewed = false,
          ),
          RepairRequestListItemUi(
            id = "2",
            number = "ЗР-002",
            createdAt = "28.10.2026 09:10:00",
            statusText = "Выполнена",
            statusStyle = RepairRequestStatusStyle.COMPLETED,
            severity = "Работает с ограничениями",
            accountingObject = "Принтер HP LaserJet",
            location = "Офис · 2 этаж",
            executor = null,
          ),
        )
        // remember keeps this no-op lambda as the same instance across recompositions.
        val onItemClick = remember {
          { id: String -> }
        }
        // With isLoading true and isListEndReached false, the preview shows two items alongside a
        // total of 44 and counts for four statuses.
        RepairRequestListContent(
          items = items,
          totalCount = 44L,
          isLoading = true,
          isListEndReached = false,
          onItemClick = onItemClick,
          onLoadNext = {},
          activeStatusCounts = mapOf(
            RepairRequestStatusStyle.CREATED to 30L,
            RepairRequestStatusStyle.ASSIGNED to 5L,
            RepairRequestStatusStyle.IN_PROGRESS to 2L,
            RepairRequestStatusStyle.COMPLETED to 4L,
          ),
        )
      }
}
