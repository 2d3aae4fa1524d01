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

/**
 * Holds composable lambdas as single shared values, so every use gets the same instance instead of
 * a new lambda on each recomposition.
 */
object `ComposableSingletons$RepairRequestListContentKt` {
  /**
   * Empty-state list item: full width, with wide vertical padding so the muted text sits clear of
   * the list edges.
   */
  internal val `lambda$1122454095`: @Composable() (LazyItemScope.() -> Unit) = {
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
   * Loading footer item: a centred spinner under the last row.
   */
  internal val `lambda$-1649927546`: @Composable() (LazyItemScope.() -> Unit) = {
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment =
            Alignment.Center) {
          CircularProgressIndicator(color = AppTheme.colors.brand)
        }
      }

  /**
   * Sample screen with two items but a total of 44 and the next page loading, so both the list and
   * the footer spinner render.
   */
  internal val `lambda$611378646`: @Composable() () -> Unit = @Composable {
        // The second item leaves severity and the trailing flag to their defaults.
        val items = listOf(
          RepairRequestListItemUi(
            id = "1",
            code = "ЗР-001",
            createdAtLabel = "29.10.2026 13:45:00",
            statusLabel = "Новая",
            statusStyle = RepairRequestStatusStyle.CREATED,
            problemLabel = "Полный отказ",
            severityStyle = RepairRequestSeverityStyle.CRITICAL,
            equipmentTitle = "Ноутбук Lenovo ThinkPad",
            objectLabel = "Офис · 3 этаж · Кабинет 315",
            jobTitleFullName = "Иванов Иван Иванович",
            false,
          ),
          RepairRequestListItemUi(
            id = "2",
            code = "ЗР-002",
            createdAtLabel = "28.10.2026 09:10:00",
            statusLabel = "Выполнена",
            statusStyle = RepairRequestStatusStyle.COMPLETED,
            problemLabel = "Работает с ограничениями",
            equipmentTitle = "Принтер HP LaserJet",
            objectLabel = "Офис · 2 этаж",
            jobTitleFullName = null,
          ),
        )
        // The handlers do nothing. Remembering them keeps the same instances across
        // recompositions.
        val onItemClick = remember {
          { id: String -> }
        }
        val onCreateClick = remember {
          {  }
        }
        RepairRequestListContent(
          items = items,
          total = 44L,
          isRefreshing = false,
          isLoadingNextPage = true,
          onItemClick = onItemClick,
          onCreateClick = onCreateClick,
          statusStatsCounts = mapOf(
            RepairRequestStatusStyle.CREATED to 30L,
            RepairRequestStatusStyle.ASSIGNED to 5L,
            RepairRequestStatusStyle.IN_PROGRESS to 2L,
            RepairRequestStatusStyle.COMPLETED to 4L,
          ),
        )
      }
}
