/*
 * Renders a pull-to-refresh, paged list of inventory documents grouped under collapsible date
 * headers. InventoriesScreen builds the theme, a Scaffold with the search toolbar, and a
 * PullToRefreshBox. Content draws the flat list of headers and cards, and asks for the next page
 * through subscribePagingListIndex. Each InventoryItemView is turned into InventoryCardData by
 * cardInfo, infoValue, toCardStatus and cardProgress. Every user action is passed out as a
 * callback, and which dates are collapsed comes from the store's rotatedDates, so the screen keeps
 * only the refresh flag and Compose scroll and pull state.
 */
package ru.ixvelin.union.inventories.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import kotlinx.coroutines.delay
import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.DateRotateItem
import ru.ixvelin.union.design.components.InventoryCard
import ru.ixvelin.union.design.components.InventoryCardData
import ru.ixvelin.union.design.components.InventoryCardDates
import ru.ixvelin.union.design.components.InventoryCardInfo
import ru.ixvelin.union.design.components.InventoryCardProgress
import ru.ixvelin.union.design.components.InventoryCardStatus
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamValue
import ru.ixvelin.union.manual.isFilterApplied
import ru.ixvelin.union.search.presentation.view.SearchToolbar

/**
 * Milliseconds the pull indicator stays up after it is set. The delay is fixed and does not wait
 * for the reload to finish.
 */
private const val DELAY = 300L

@Composable
fun InventoriesScreen(
	state: InventoriesStore.State,
	appInsets: AppInsets,
	onBackClickListener: () -> Unit,
	onSearchClickListener: () -> Unit,
	onFilterClickListener: () -> Unit,
	onInventoryClickListener: (InventoryView.InventoryItemView) -> Unit,
	onDateArrowClickListener: (String) -> Unit,
	onSearchTextChanged: (String) -> Unit,
	onLoadNext: () -> Unit,
	onRefresh: () -> Unit,
	onCreateDocumentClickListener: () -> Unit
) {
	// Seeded from state.isLoading only on first composition, because remember has no key. Later
	// changes to isLoading never reach this flag. If the screen opens while loading, the indicator
	// shows for about 300 ms and then hides.
	var refreshing by remember { mutableStateOf(state.isLoading) }

	// Hides the refresh indicator shortly after it has been shown
	LaunchedEffect(refreshing) {
		if (refreshing) {
			// Clearing the flag changes the effect key, so the effect relaunches and the false
			// branch does nothing.
			delay(DELAY)
			refreshing = false
		}
	}

	AppTheme {
		// The toolbar count includes only InventoryItemView entries, not date headers. The filter
		// badge shows as off when params is null.
		Scaffold(
			modifier = Modifier
				.fillMaxSize()
				.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
			topBar = {
				SearchToolbar(
					title = stringResource(R.string.inventories_title),
					summaryText = stringResource(
						R.string.inventories_count,
						state.inventories.count { it is InventoryView.InventoryItemView }
					),
					onBackClickListener = onBackClickListener,
					onSearchClickListener = onSearchClickListener,
					onFilterClickListener = onFilterClickListener,
					onSearchTextChanged = onSearchTextChanged,
					isShowSearch = state.isShowSearch,
					isFilterApplied = state.params?.isFilterApplied() ?: false,
					isCreateDocument = true,
					onCreateDocumentClickListener = onCreateDocumentClickListener
				)
			},
			backgroundColor = AppTheme.colors.canvas
		) { contentPadding ->
			val pullToRefreshState = rememberPullToRefreshState()
			// The indicator follows the local refreshing flag, not state.isLoading. Pulling sets
			// the flag and calls onRefresh.
			PullToRefreshBox(
				isRefreshing = refreshing,
				onRefresh = {
					refreshing = true
					onRefresh()
				},
				modifier = Modifier.fillMaxSize(),
				state = pullToRefreshState,
				indicator = {
					PullToRefreshDefaults.Indicator(
						modifier = Modifier.align(Alignment.TopCenter),
						isRefreshing = refreshing,
						state = pullToRefreshState,
						containerColor = AppTheme.colors.surface,
						color = AppTheme.colors.brand
					)
				}
			) {
				// Content receives state.isLoading for the footer spinner and for paging. This is
				// separate from the local refreshing flag.
				Content(
					contentPadding = contentPadding,
					inventories = state.inventories,
					onInventoryClickListener = onInventoryClickListener,
					onDateArrowClickListener = onDateArrowClickListener,
					rotatedDates = state.rotatedDates,
					isLoading = state.isLoading,
					isEndReached = state.isListEndReached,
					onLoadNext = onLoadNext,
				)
			}
		}
	}
}

/**
 * Draws headers and cards from one flat list, in the order the store gives them. It also triggers
 * paging as the user scrolls.
 */
@Composable
private fun Content(
	contentPadding: PaddingValues,
	inventories: List<InventoryView>,
	onInventoryClickListener: (InventoryView.InventoryItemView) -> Unit,
	onDateArrowClickListener: (String) -> Unit,
	rotatedDates: List<String>,
	isLoading: Boolean,
	isEndReached: Boolean,
	onLoadNext: () -> Unit,
) {
	// The same list state gives the scroll position and feeds the paging effect below.
	val listState: LazyListState = rememberLazyListState()

	LazyColumn(
		modifier = Modifier
			.fillMaxSize()
			.padding(contentPadding),
		state = listState,
		contentPadding = PaddingValues(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 30.dp),
		verticalArrangement = Arrangement.spacedBy(8.dp)
	) {
		// No item keys are given, so Compose tracks items by position. The index is ignored.
		itemsIndexed(inventories) { _, item ->
			when (item) {
				is InventoryView.InventoryDateView -> {
					// With rotatedDates empty, every header gets isCollapsed = true and every card
					// stays visible.
					val isCollapsed = !rotatedDates.contains(item.date)
					DateRotateItem(
						item.dateUi,
						isCollapsed,
						{ onDateArrowClickListener(item.date) }
					)
				}
				is InventoryView.InventoryItemView -> {
					// The card is hidden when its dateUi is in rotatedDates. The header, by
					// contrast, checks item.date.
					val isCollapsed = rotatedDates.contains(item.dateUi)
					AnimatedVisibility(
						visible = !isCollapsed,
						enter = fadeIn() + expandVertically(),
						exit = fadeOut() + shrinkVertically()
					) {
						// This placeholder fills null dates and blank info values so that no card
						// field is left empty.
						val emptyValue = stringResource(R.string.inventory_record_empty_value)
						val data = InventoryCardData(
							title = stringResource(item.type.typeNameRes),
							metadata = listOf(
								item.number,
								item.textDateFromLongDate,
								item.textTime
							),
							status = item.inventoryStatus.toCardStatus(),
							statusText = stringResource(item.inventoryStatus.textId),
							dates = InventoryCardDates(
								planLabel = stringResource(R.string.inventory_record_plan),
								factLabel = stringResource(R.string.inventory_record_fact),
								startLabel = stringResource(R.string.inventory_record_start),
								endLabel = stringResource(R.string.inventory_record_end),
								plannedStart = item.plannedStartDate_2 ?: emptyValue,
								factStart = item.factStartDate ?: emptyValue,
								plannedEnd = item.plannedEndDate_2 ?: emptyValue,
								factEnd = item.factEndDate ?: emptyValue
							),
							info = cardInfo(item, emptyValue),
							progress = item.cardProgress(),
							viewed = item.viewed
						)
						// The click hands the whole item view to the caller, not just its id.
						InventoryCard(
							data = data,
							onClick = { onInventoryClickListener(item) }
						)
					}
				}
			}
		}

		// While loading, a spinner footer is added after all entries. It is one extra list item
		// that inventories.size does not count.
		if (isLoading) {
			item {
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(16.dp),
					contentAlignment = Alignment.Center
				) {
					CircularProgressIndicator()
				}
			}
		}
	}

	// Keyed on firstVisibleItemIndex, itemsCount, isLoading and isEndReached, so it relaunches
	// with the current values. itemsCount includes date headers.
	LaunchedEffect(listState.firstVisibleItemIndex, inventories.size, isLoading, isEndReached) {
		// The size passed here counts date headers as well as cards, but not the loading footer.
		subscribePagingListIndex(
			listState = listState,
			listSize = inventories.size,
			isLoading = isLoading,
			isListEndReached = isEndReached,
			onLoadNext = onLoadNext
		)
	}
}

/**
 * Returns four rows in a fixed order: organization, department, warehouse and MOL. Each value
 * comes from the item's param of the matching ManualType.
 */
@Composable
private fun cardInfo(
	item: InventoryView.InventoryItemView,
	emptyValue: String
): List<InventoryCardInfo> = listOf(
	InventoryCardInfo(
		label = stringResource(R.string.inventory_card_organization),
		value = item.infoValue(ManualType.BALANCE_UNIT, emptyValue)
	),
	InventoryCardInfo(
		label = stringResource(R.string.inventory_card_department),
		value = item.infoValue(ManualType.STRUCTURAL, emptyValue)
	),
	InventoryCardInfo(
		label = stringResource(R.string.inventory_card_warehouse),
		value = item.infoValue(ManualType.PLANT, emptyValue)
	),
	InventoryCardInfo(
		label = stringResource(R.string.inventory_card_mol),
		value = item.infoValue(ManualType.MOL, emptyValue)
	)
)

/**
 * The value is trimmed, and a missing or whitespace-only value becomes emptyValue. For example, "
 * " gives emptyValue and " X " gives "X".
 */
private fun InventoryView.InventoryItemView.infoValue(
	type: ManualType,
	emptyValue: String
): String = (params.getParamValue(type).orEmpty().trim())
	.ifBlank { emptyValue }

/**
 * The when has no else branch, so it must name every InventoryStatus case to compile. A new status
 * forces a mapping here.
 */
private fun InventoryStatus.toCardStatus(): InventoryCardStatus = when (this) {
	InventoryStatus.CREATED -> InventoryCardStatus.CREATED
	InventoryStatus.IN_PROGRESS -> InventoryCardStatus.IN_PROGRESS
	InventoryStatus.COMPLETED -> InventoryCardStatus.COMPLETED
}

private fun InventoryView.InventoryItemView.cardProgress(): InventoryCardProgress? {
	// Progress appears only on ACCOUNTING_OBJECTS inventories. Other types return null and show no
	// progress block.
	if (type != InventoryType.ACCOUNTING_OBJECTS) return null
	// A null count becomes 0. For example, a null found count with a total of 12 yields a progress
	// of 0 of 12.
	return InventoryCardProgress(
		found = accountingObjectsFoundAndNewCount ?: 0,
		total = accountingObjectsCount ?: 0
	)
}

@Preview
@Composable
private fun InventoriesScreenPreview() {
	// The preview state holds one item and no date header, so no collapse row appears. Constructor
	// arguments are positional, so their order must match InventoryItemView's parameters.
	val state = InventoriesStore.State(
		inventories = listOf(
			InventoryView.InventoryItemView(
				"preview-id",
				"00106",
				InventoryStatus.IN_PROGRESS,
				listOf(
					ParamDomain(type = ManualType.BALANCE_UNIT, value = "ООО Ромашка"),
					ParamDomain(type = ManualType.STRUCTURAL, value = "Административный отдел"),
					ParamDomain(type = ManualType.PLANT, value = "Основной склад"),
					ParamDomain(type = ManualType.MOL, value = "Иванов Иван Иванович")
				),
				1_788_911_320_000L,
				1_788_911_320_000L,
				"09 сентября",
				null,
				true,
				InventoryType.ACCOUNTING_OBJECTS,
				1_788_911_320_000L,
				null,
				1_788_825_600_000L,
				1_789_344_000_000L,
				null,
				10,
				4
			)
		)
	)
	// Every callback is a no-op, and default AppInsets add no inset padding unless their defaults
	// are nonzero.
	InventoriesScreen(
		state = state,
		appInsets = AppInsets(),
		onBackClickListener = {},
		onSearchClickListener = {},
		onFilterClickListener = {},
		onInventoryClickListener = {},
		onDateArrowClickListener = {},
		onSearchTextChanged = {},
		onLoadNext = {},
		onRefresh = {},
		onCreateDocumentClickListener = {}
	)
}
