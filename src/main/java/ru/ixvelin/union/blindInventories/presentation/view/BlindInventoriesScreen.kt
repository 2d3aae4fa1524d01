package ru.ixvelin.union.blindInventories.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain
import ru.ixvelin.union.blindInventories.presentation.store.BlindInventoriesStore
import ru.ixvelin.union.design.components.InventoryCard
import ru.ixvelin.union.design.components.InventoryCardData
import ru.ixvelin.union.design.components.InventoryCardDates
import ru.ixvelin.union.design.components.InventoryCardInfo
import ru.ixvelin.union.design.components.InventoryCardStatus
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamValue
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.utils.getDateFromMillis
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis

@Composable
internal fun BlindInventoriesScreen(
    state: BlindInventoriesStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onInventoryClickListener: (BlindInventoryDomain) -> Unit,
    onLoadNext: () -> Unit
) {
    AppTheme {
        // The top and bottom insets are applied as dp to the whole Scaffold, so the toolbar and
        // the list both sit inside them.
        Scaffold(
            modifier = Modifier.fillMaxSize()
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            topBar = {
                SearchToolbar(
                    title = stringResource(id = R.string.blind_inventory),
                    onBackClickListener = onBackClickListener,
                    onSearch = {}
                )
            },
            backgroundColor = AppTheme.colors.canvas,
        ) { contentPadding ->
            Content(
                contentPadding = contentPadding,
                inventories = state.inventories,
                isLoading = state.isLoading,
                isEndReached = state.isListEndReached,
                onInventoryClickListener = onInventoryClickListener,
                onLoadNext = onLoadNext,
            )
        }
    }
}

@Composable
private fun Content(
    contentPadding: PaddingValues,
    inventories: List<BlindInventoryDomain>,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
    onInventoryClickListener: (BlindInventoryDomain) -> Unit
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize()
            .padding(contentPadding),
        state = listState,
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 2.dp,
            end = 12.dp,
            bottom = 30.dp
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys come from the id, so ids must be unique within the list: Compose throws on a
        // duplicate key. Stable keys also keep each item's state when the list changes order.
        items(
            items = inventories,
            key = BlindInventoryDomain::id
        ) { item ->
            BlindInventoryItem(item, onInventoryClickListener)
        }
        // The loading row is appended after the last inventory and exists only while a page is
        // loading, so it never gets counted in inventories.size.
        if (isLoading) {
            item {
                BlindInventoriesLoadingItem()
            }
        }
    }
    // Re-checks paging whenever the first visible item changes
    LaunchedEffect(listState.firstVisibleItemIndex) {
        // The effect restarts only when the first visible index changes, so the size and flags
        // passed here are the ones from the composition that launched it.
        listState.subscribePagingListIndex(
            size = inventories.size,
            isLoading = isLoading,
            isListEndReached = isEndReached,
            onLoadNext = onLoadNext
        )
    }
}

@Composable
fun BlindInventoryItem(
    item: BlindInventoryDomain,
    onInventoryClickListener: (BlindInventoryDomain) -> Unit,
    modifier: Modifier = Modifier
) {
    // This is the single placeholder for every missing field on the card.
    val emptyValue = stringResource(id = R.string.inventory_record_empty_value)
    val headerText = stringResource(id = R.string.accounting_objects_title)
    // Header order is identifier, code, then insert date and time. Blank or whitespace-only values
    // are skipped rather than shown as empty. Date and time are added as a pair only when
    // insertDate is set. For the preview data this gives "00042", "БИ-00106", then the date and
    // the time.
    val headerValues = mutableListOf<String>().apply {
        item.uniqueIdentifier?.trim()?.takeIf { it.isNotBlank() }?.let(::add)
        item.code?.trim()?.takeIf { it.isNotBlank() }?.let(::add)
        item.insertDate?.let {
            add(getStringDateFromMillis(it))
            add(getTimeFromMillis(it))
        }
    }
    // Both statusText and the card status are null when the inventory has no status.
    val statusText = item.inventoryStatus?.let { stringResource(id = it.textId) }
    val info = item.cardInfo(emptyValue = emptyValue)

    // Planned dates show the date only, while actual dates show date and time. Any missing date
    // falls back to emptyValue. The click lambda is remembered per item and listener, so it stays
    // the same instance while neither changes.
    InventoryCard(
        data = InventoryCardData(
            headerText = headerText,
            headerValues = headerValues,
            status = item.inventoryStatus?.let(::toCardStatus),
            statusText = statusText,
            dates = InventoryCardDates(
                plannedTitle = stringResource(id = R.string.inventory_record_plan),
                actualTitle = stringResource(id = R.string.inventory_record_fact),
                startTitle = stringResource(id = R.string.inventory_record_start),
                endTitle = stringResource(id = R.string.inventory_record_end),
                plannedStart = item.plannedInventoryStartDate.getDateFromMillis() ?: emptyValue,
                actualStart = item.inventoryStartDate.toDateTimeText() ?: emptyValue,
                plannedEnd = item.plannedInventoryEndDate.getDateFromMillis() ?: emptyValue,
                actualEnd = item.inventoryEndDate.toDateTimeText() ?: emptyValue
            ),
            info = info
        ),
        onClick = remember(item, onInventoryClickListener) {
            { onInventoryClickListener(item) }
        },
        modifier = modifier
    )
}

/**
 * Always returns the same four rows in a fixed order: organization, department, warehouse, MOL. A
 * row whose value is missing shows emptyValue instead of being dropped.
 */
@Composable
private fun BlindInventoryDomain.cardInfo(
    emptyValue: String
): List<InventoryCardInfo> {
    return listOf(
        InventoryCardInfo(
            title = stringResource(id = R.string.inventory_card_organization),
            value = infoValue(ManualType.BALANCE_UNIT, emptyValue)
        ),
        InventoryCardInfo(
            title = stringResource(id = R.string.inventory_card_department),
            value = infoValue(ManualType.STRUCTURAL, emptyValue)
        ),
        InventoryCardInfo(
            title = stringResource(id = R.string.inventory_card_warehouse),
            value = infoValue(ManualType.PLANT, emptyValue)
        ),
        InventoryCardInfo(
            title = stringResource(id = R.string.inventory_card_mol),
            value = infoValue(ManualType.MOL, emptyValue)
        )
    )
}

private fun BlindInventoryDomain.infoValue(
    type: ManualType,
    emptyValue: String
): String {
    // Returns the trimmed value, or emptyValue when the param is missing, null or blank.
    return getParamValue(documentInfo, type)
        ?.trim()
        .orEmpty()
        .ifBlank { emptyValue }
}

private fun Long?.toDateTimeText(): String? {
    // Null stays null, so callers choose the placeholder. Otherwise the result is "date · time",
    // for example "<date> · <time>".
    return this?.let { "${getStringDateFromMillis(it)} · ${getTimeFromMillis(it)}" }
}

private fun InventoryStatus.toCardStatus(): InventoryCardStatus {
    // With no else branch, a new InventoryStatus value will not compile until it is mapped here.
    return when (this) {
        InventoryStatus.CREATED -> InventoryCardStatus.CREATED
        InventoryStatus.IN_PROGRESS -> InventoryCardStatus.IN_PROGRESS
        InventoryStatus.COMPLETED -> InventoryCardStatus.COMPLETED
    }
}

@Preview(showBackground = true)
@Composable
private fun BlindInventoriesScreenPreview() {
    BlindInventoriesScreen(
        state = BlindInventoriesStore.State(
            inventories = listOf(
                BlindInventoryDomain(
                    id = "preview-id",
                    insertDate = 1788911320000,
                    updateDate = null,
                    blindInventoryId = "Инвентаризация вслепую",
                    code = "БИ-00106",
                    orgCode = null,
                    plant = null,
                    inventoryStatus = InventoryStatus.IN_PROGRESS,
                    mol = null,
                    catalog = null,
                    recordsCount = null,
                    plannedInventoryStartDate = 1788825600000,
                    plannedInventoryEndDate = 1789344000000,
                    inventoryStartDate = 1788911320000,
                    inventoryEndDate = null,
                    completionDate = null,
                    parentAccountingObjectId = null,
                    status = null,
                    uniqueIdentifier = "00042",
                    balanceUnitCode = null,
                    switchingId = null,
                    documentInfo = listOf(
                        ParamDomain(title = "ООО Ромашка", type = ManualType.BALANCE_UNIT),
                        ParamDomain(
                            title = "Административный отдел",
                            type = ManualType.STRUCTURAL
                        ),
                        ParamDomain(title = "Основной склад", type = ManualType.PLANT),
                        ParamDomain(title = "Иванов Иван Иванович", type = ManualType.MOL)
                    )
                )
            )
        ),
        appInsets = AppInsets(),
        onBackClickListener = {},
        onInventoryClickListener = {},
        onLoadNext = {}
    )
}
