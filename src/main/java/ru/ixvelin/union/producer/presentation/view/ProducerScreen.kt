/*
 * Shows the producer list through the generic SearchPageScreen. Each producer is turned into a
 * DefaultListItem, and the loading, search and end-of-list flags come from the store state. The
 * screen holds no state of its own; every callback is passed up to the caller.
 */
package ru.ixvelin.union.producer.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.producer.domain.entity.ProducerDomain
import ru.ixvelin.union.producer.domain.entity.toDefaultItem
import ru.ixvelin.union.producer.presentation.store.ProducerStore
import ru.ixvelin.union.search.presentation.view.SearchPageScreen
import ru.ixvelin.union.ui.DefaultListItem

@Composable
fun ProducerScreen(
    state: ProducerStore.State,
    appInsets: AppInsets,
    onBackClick: () -> Unit,
    onCardClick: (ProducerDomain) -> Unit,
    onSearchTextUpdate: (String) -> Unit,
    onDeleteText: () -> Unit,
    onLoadNext: () -> Unit
) {
    // Keying items by id keeps each row's identity when the list is replaced. The search icon
    // callback is the caller's onDeleteText, and a card click passes the whole producer upward.
    SearchPageScreen(
        title = stringResource(id = R.string.producer_title),
        items = state.producers,
        key = { it.id },
        itemContent = { item, showDivider -> DefaultListItem(item.toDefaultItem(), { onCardClick(item) }, showDivider) },
        isShowSearch = state.isShowSearch,
        isLoading = state.isLoading,
        isListEndReached = state.isListEndReached,
        appInsets = appInsets,
        onBackClicked = onBackClick,
        onSearchTextChanged = onSearchTextUpdate,
        onSearchClicked = onDeleteText,
        onLoadNext = onLoadNext,
    )
}
