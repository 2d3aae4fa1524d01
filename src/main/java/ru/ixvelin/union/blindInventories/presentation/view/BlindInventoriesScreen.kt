/*
 * Renders a paged list of blind inventories as cards inside a themed scaffold whose toolbar only
 * offers a back action. BlindInventoriesScreen unpacks the store state and passes the list and
 * paging flags to Content. Content draws each inventory with BlindInventoryItem and appends a
 * spinner row while loading. A LaunchedEffect passes the shared list state, the flags and
 * onLoadNext to subscribePagingListIndex. Each card builds its header, status, dates and info rows
 * from the domain object, and shows one localized empty-value string wherever a field is missing.
 */
package ru.ixvelin.union.blindInventories.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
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
        // The insets are applied as dp padding around the whole scaffold, so the contentPadding
        // the scaffold hands to Content is added inside them. Search is hidden and its text
        // handler does nothing, which leaves the toolbar with just the title and back button.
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
                    onSearchTextChanged = {},
                    isShowSearch = false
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
    // The same remembered state drives the LazyColumn and is read by the paging effect below, so
    // both see one scroll position that survives recomposition.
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
        // Keying by id keeps each row's identity stable when new pages are appended. LazyColumn
        // requires unique keys, so two inventories with the same id in one list would throw.
        items(
            items = inventories,
            key = BlindInventoryDomain::id
        ) { item ->
            BlindInventoryItem(item, onInventoryClickListener)
        }
        // The spinner is an extra trailing row that exists only while isLoading is true, so the
        // list grows by one entry during a load.
        if (isLoading) {
            item {
                BlindInventoriesLoadingItem()
            }
        }
    }
    // Re-checks paging whenever the first visible item, the list size or the paging flags change
    LaunchedEffect(listState.firstVisibleItemIndex, inventories.size, isLoading, isEndReached) {
        // The effect restarts when the first visible index, the size or the flags change, so the
        // values passed here are always the current ones.
        subscribePagingListIndex(
            listState = listState,
            listSize = inventories.size,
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
    // This single localized string replaces every missing date, blank info value and absent
    // parameter on the card.
    val emptyValue = stringResource(id = R.string.inventory_record_empty_value)
    val headerText = stringResource(id = R.string.accounting_objects_title)
    // Header metadata is built in a fixed order: uniqueIdentifier, code, then the date and time of
    // insertDate. Text values are trimmed and dropped if blank, so the list may be empty. For the
    // preview item it holds four entries: "00042", the code, and the insert date and time.
    val headerValues = mutableListOf<String>().apply {
        item.uniqueIdentifier?.trim()?.takeIf { it.isNotBlank() }?.let(::add)
        item.code?.trim()?.takeIf { it.isNotBlank() }?.let(::add)
        item.insertDate?.let {
            add(getStringDateFromMillis(it))
            add(getTimeFromMillis(it))
        }
    }
    // Status and its text are both null when inventoryStatus is null, so the card gets neither.
    val statusText = item.inventoryStatus?.let { stringResource(id = it.textId) }
    // cardInfo is composable only because it reads label strings with stringResource.
    val info = item.cardInfo(emptyValue = emptyValue)

    InventoryCard(
        data = InventoryCardData(
            title = headerText,
            metadata = headerValues,
            status = item.inventoryStatus?.toCardStatus(),
            statusText = statusText,
            dates = InventoryCardDates(
                planLabel = stringResource(id = R.string.inventory_record_plan),
                factLabel = stringResource(id = R.string.inventory_record_fact),
                startLabel = stringResource(id = R.string.inventory_record_start),
                endLabel = stringResource(id = R.string.inventory_record_end),
                plannedStart = item.plannedInventoryStartDate.getDateFromMillis() ?: emptyValue,
                factStart = item.inventoryStartDate.toDateTimeText() ?: emptyValue,
                plannedEnd = item.plannedInventoryEndDate.getDateFromMillis() ?: emptyValue,
                factEnd = item.inventoryEndDate.toDateTimeText() ?: emptyValue
            ),
            info = info
        ),
        onClick = remember(item, onInventoryClickListener) {
            { onInventoryClickListener(item) }
        },
        modifier = modifier
    )
}

@Composable
private fun BlindInventoryDomain.cardInfo(
    emptyValue: String
): List<InventoryCardInfo> {
    // The result always has four rows in this order, with parameter types BALANCE_UNIT,
    // STRUCTURAL, PLANT and MOL, even when documentInfo lacks some of them.
    return listOf(
        InventoryCardInfo(
            label = stringResource(id = R.string.inventory_card_organization),
            value = infoValue(ManualType.BALANCE_UNIT, emptyValue)
        ),
        InventoryCardInfo(
            label = stringResource(id = R.string.inventory_card_department),
            value = infoValue(ManualType.STRUCTURAL, emptyValue)
        ),
        InventoryCardInfo(
            label = stringResource(id = R.string.inventory_card_warehouse),
            value = infoValue(ManualType.PLANT, emptyValue)
        ),
        InventoryCardInfo(
            label = stringResource(id = R.string.inventory_card_mol),
            value = infoValue(ManualType.MOL, emptyValue)
        )
    )
}

private fun BlindInventoryDomain.infoValue(
    type: ManualType,
    emptyValue: String
): String {
    // The value getParamValue returns for this type is trimmed. A null, empty or whitespace-only
    // result becomes emptyValue. For example, " Main " becomes "Main", and "   " becomes the
    // empty-value string.
    return getParamValue(documentInfo, type)
        ?.trim()
        .orEmpty()
        .ifBlank { emptyValue }
}

@Composable
private fun BlindInventoriesLoadingItem() {
    // The spinner is centered in a full-width box with 8dp padding, so it lines up with the cards
    // instead of hugging the left edge.
    Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

private fun Long?.toDateTimeText(): String? {
    // Date and time are joined with a middle dot. A null receiver returns null so the caller can
    // substitute its own empty text.
    return this?.let { "${getStringDateFromMillis(it)} · ${getTimeFromMillis(it)}" }
}

private fun InventoryStatus.toCardStatus(): InventoryCardStatus {
    // The when has no else branch, so it compiles only while it covers every InventoryStatus. Any
    // new status must be mapped here before the code builds.
    return when (this) {
        InventoryStatus.CREATED -> InventoryCardStatus.CREATED
        InventoryStatus.IN_PROGRESS -> InventoryCardStatus.IN_PROGRESS
        InventoryStatus.COMPLETED -> InventoryCardStatus.COMPLETED
    }
}

@Preview(showBackground = true)
@Composable
private fun BlindInventoriesScreenPreview() {
    // The preview renders one in-progress item with all four info parameters, a null
    // inventoryEndDate and default AppInsets, with callbacks that do nothing.
    BlindInventoriesScreen(
        state = BlindInventoriesStore.State(
            inventories = listOf(
                BlindInventoryDomain(
                    id = "preview-id",
                    insertDate = 1788911320000,
                    updateDate = null,
                    catalogItemName = "Инвентаризация вслепую",
                    code = "БИ-00106",
                    userInserted = null,
                    userUpdated = null,
                    inventoryStatus = InventoryStatus.IN_PROGRESS,
                    molId = null,
                    structuralUnitId = null,
                    balanceUnitId = null,
                    creationDate = null,
                    plannedInventoryStartDate = 1788825600000,
                    plannedInventoryEndDate = 1789344000000,
                    inventoryStartDate = 1788911320000,
                    inventoryEndDate = null,
                    addRegistersOnDate = null,
                    inventoryBaseId = null,
                    inventoryBaseDocumentNumber = null,
                    inventoryBaseDocumentDate = null,
                    comment = null,
                    uniqueIdentifier = "00042",
                    plantId = null,
                    locationId = null,
                    documentInfo = listOf(
                        ParamDomain(value = "ООО Ромашка", type = ManualType.BALANCE_UNIT),
                        ParamDomain(
                            value = "Административный отдел",
                            type = ManualType.STRUCTURAL
                        ),
                        ParamDomain(value = "Основной склад", type = ManualType.PLANT),
                        ParamDomain(value = "Иванов Иван Иванович", type = ManualType.MOL)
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
