/*
 * Draws a paged list of accounting objects in a light theme, under a top bar that shows a total
 * count and actions. The public screen keeps no state of its own except the scroll position, reads
 * everything from the store state and sends each user action back as a store intent through
 * intentHandler. Content draws the rows and, in a launched effect, passes the scroll state, list
 * size and loading flags to subscribePagingListIndex together with onLoadNext. Selection is
 * changed by sending the store a copy of the clicked item with isSelected flipped, so the store
 * decides what ends up selected.
 */
package ru.ixvelin.union.myAccountingObjects.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.clickableUnbounded
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.design.components.BaseFeatureTextActionButton
import ru.ixvelin.union.design.components.BaseFeatureTextBackButton
import ru.ixvelin.union.design.components.BaseFeatureTopBar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography
import ru.ixvelin.union.ui.AccountingObjectItem

@Composable
fun MyAccountingObjectsScreen(
    state: MyAccountingObjectsStore.State,
    appInsets: AppInsets,
    intentHandler: (MyAccountingObjectsStore.Intent) -> Unit
) {
    // isDarkTheme is fixed to false, so this screen always uses the light palette whatever the
    // system setting is.
    AppTheme(
        isDarkTheme = false,
        state = null
    ) {

        // The inset values are raw numbers turned into dp here, so both the top bar and the list
        // stay inside the top and bottom insets.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            topBar = {
                MyAccountingObjectsTopBar(
                    totalCount = state.totalCount,
                    isShowPlus = state.isShowPlus,
                    onBackClick = {
                        intentHandler.invoke(MyAccountingObjectsStore.Intent.OnBackClicked)
                    },
                    onSelectClick = {
                        intentHandler.invoke(MyAccountingObjectsStore.Intent.IsSelectedObjects)
                    },
                    onPlusClick = {
                        intentHandler.invoke(MyAccountingObjectsStore.Intent.OnPlusClicked)
                    }
                )
            },
            backgroundColor = AppTheme.colors.canvas
        ) { paddingValues ->
            Content(
                accountingObjects = state.accountingObjects,
                paddingValues = paddingValues,
                isLoading = state.isLoading,
                isEndReached = state.isListEndReached,
                isShowSelector = state.isShowSelector,
                onLoadNext = {
                    intentHandler.invoke(MyAccountingObjectsStore.Intent.OnLoadNext)
                },
                onSelectObject = {
                    intentHandler.invoke(MyAccountingObjectsStore.Intent.OnSelectObject(it))
                }
            )
        }
    }
}

@Composable
private fun MyAccountingObjectsTopBar(
    totalCount: Long,
    isShowPlus: Boolean,
    onBackClick: () -> Unit,
    onSelectClick: () -> Unit,
    onPlusClick: () -> Unit
) {
    // The text action sends the select intent, and the plus icon, which sends the plus intent, is
    // drawn only while isShowPlus is true; the count line under the title fills totalCount into a
    // string resource and is right aligned on one line.
    BaseFeatureTopBar(
        title = stringResource(R.string.my_accounting_objects),
        backgroundColor = AppTheme.colors.topBar,
        navigation = {
            BaseFeatureTextBackButton(
                icon = painterResource(R.drawable.ic_arrow_back),
                text = stringResource(R.string.menu),
                onClick = onBackClick
            )
        },
        actions = {
            BaseFeatureTextActionButton(
                text = stringResource(R.string.common_add),
                onClick = onSelectClick
            )
            if (isShowPlus) {
                Icon(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickableUnbounded { onPlusClick.invoke() },
                    tint = AppTheme.colors.topBarAction
                )
            }
        },
        afterTitle = {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.my_accounting_objects_count, totalCount),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, end = 14.dp),
                color = AppTheme.colors.topBarSecondary,
                style = AppTypography.normal12,
                textAlign = TextAlign.End,
                maxLines = 1
            )
        }
    )
}

@Composable
private fun Content(
    accountingObjects: List<AccountingObjectDomain>,
    paddingValues: PaddingValues,
    isLoading: Boolean,
    isEndReached: Boolean,
    isShowSelector: Boolean,
    onLoadNext: () -> Unit,
    onSelectObject: (accountingObjectId: AccountingObjectDomain) -> Unit,
) {
    // Remembered so the scroll position survives recomposition; the same state object goes to both
    // the LazyColumn and the paging effect.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.canvas),
        state = listState,
        contentPadding = paddingValues
    ) {
        if (accountingObjects.isNotEmpty()) {
            // The key is the item itself, so keys rely on the item's equality and the items in the
            // list must not be equal to one another; flipping isSelected produces a new item and
            // so a new key. The click listener and the checked value become null unless
            // isShowSelector is set, which leaves rows unclickable and unchecked outside selection
            // mode. Only the last row drops its bottom line: with 3 items, lastIndex is 2, so rows
            // 0 and 1 draw it.
            itemsIndexed(
                items = accountingObjects,
                key = { _, item -> item }
            ) { index, accountingObject ->
                AccountingObjectItem(
                    accountingObject = accountingObject,
                    onAccountingObjectClickListener = {
                        onSelectObject(accountingObject.copy(isSelected = !accountingObject.isSelected))
                    }.takeIf { isShowSelector },
                    isShowBottomLine = accountingObjects.lastIndex != index,
                    isEnabled = true,
                    checked = accountingObject.isSelected.takeIf { isShowSelector }
                )
            }
        } else {
            // An empty list still emits one blank item rather than no items.
            item { }
        }
        // While a load is running, one more blank item is added after the rows.
        if (isLoading) {
            item { }
        }
    }

    // The effect restarts whenever the list size, isLoading or isEndReached changes, so the paging
    // helper always works with current values; for example, when a page arrives and the size goes
    // from 20 to 40, the effect launches again with 40.
    LaunchedEffect(
        listState,
        accountingObjects.size,
        isLoading,
        isEndReached
    ) {
        subscribePagingListIndex(
            listState = listState,
            listSize = accountingObjects.size,
            isLoading = isLoading,
            isListEndReached = isEndReached,
            onLoadNext = onLoadNext
        )
    }
}

@Preview
@Composable
private fun MyAccountingObjectsScreenPreview() {
    // Only totalCount is set here; every other state field keeps its default value, and the intent
    // handler ignores every intent.
    MyAccountingObjectsScreen(
        state = MyAccountingObjectsStore.State(
            totalCount = 12L
        ),
        appInsets = AppInsets(24),
        intentHandler = {}
    )
}
