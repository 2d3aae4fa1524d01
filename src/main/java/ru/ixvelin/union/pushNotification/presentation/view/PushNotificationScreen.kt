/*
 * Shows a paged list of push notifications in the app theme, with a back-arrow toolbar and a
 * spinner while loading. State comes in as a PushNotificationStore.State. Every user action goes
 * out as a PushNotificationStore.Intent through the single intentHandler: back taps, item clicks
 * and next-page requests. Content draws the rows and, once the list has items, calls
 * subscribePagingListIndex from an effect that relaunches whenever the list size, the loading flag
 * or the end flag changes. PushNotificationItem turns each notification's type into a title string
 * and shows its code below it.
 */
package ru.ixvelin.union.pushNotification.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.union_sync_api.PushNotificationEntity
import com.example.union_sync_api.PushNotificationType
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import ru.ixvelin.union.R
import ru.ixvelin.union.pushNotification.presentation.store.PushNotificationStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.SmallSpacer

@Composable
fun PushNotificationScreen(
    state: PushNotificationStore.State,
    appInsets: AppInsets,
    intentHandler: (PushNotificationStore.Intent) -> Unit
) {
    AppTheme {
        // Inset values are applied as dp counts at the top and bottom, so the toolbar and the list
        // stay clear of the system bars.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                BaseToolbar(
                    title = stringResource(R.string.notifications),
                    startImageId = R.drawable.ic_arrow_back,
                    onStartImageClickListener = {
                        intentHandler(PushNotificationStore.Intent.GoBack)
                    }
                )
            },
            content = {
                with(state) {
                    // The Scaffold's padding arrives as `it` and keeps the list below the toolbar;
                    // inside onItemClick, `it` is instead the clicked entity.
                    Content(
                        paddingValues = it,
                        list = list,
                        isLoading = isLoading,
                        isEndReached = isListEndReached,
                        onLoadNext = {
                            intentHandler(
                                PushNotificationStore.Intent.OnLoadNext
                            )
                        },
                        onItemClick = {
                            intentHandler(
                                PushNotificationStore.Intent.OnNotificationClicked(
                                    it
                                )
                            )
                        }
                    )
                }
            }
        )
    }
}

@Composable
private fun Content(
    paddingValues: PaddingValues,
    list: List<PushNotificationEntity>,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
    onItemClick: (PushNotificationEntity) -> Unit,
) {
    // Remembered so the scroll position survives recomposition and the same state object can be
    // passed to the paging effect below.
    val listState = rememberLazyListState()
    val listModifier = Modifier.fillMaxSize().padding(paddingValues)
    LazyColumn(
        modifier = listModifier,
        state = listState
    ) {
        // Rows are keyed by entity id so they keep their identity when pages are appended; ids
        // must be unique within the list, since LazyColumn rejects duplicate keys.
        items(
            count = list.size,
            key = { list[it].id },
            contentType = { null }
        ) {
            val entity = list[it]
            PushNotificationItem(entity, onItemClick)
            SmallSpacer()
        }

        // The spinner is added as the last row only while loading, so it appears under the rows
        // already shown.
        if (isLoading) {
            item { CircularProgressIndicator() }
        }
    }

    // With an empty list no effect is launched, so this screen never asks for a page until at
    // least one item is present.
    if (list.isNotEmpty()) {
        // A change to any key cancels the running coroutine and starts it again with fresh values;
        // for example, when a page arrives, list.size grows from 20 to 40 and the subscription
        // restarts with the new size.
        LaunchedEffect(listState, list.size, isLoading, isEndReached) {
            subscribePagingListIndex(
                listState = listState,
                listSize = list.size,
                isLoading = isLoading,
                isListEndReached = isEndReached,
                onLoadNext = onLoadNext
            )
        }
    }
}

@Composable
fun PushNotificationItem(
    item: PushNotificationEntity,
    onClick: (PushNotificationEntity) -> Unit
) {
    // The click lambda is rebuilt only when the item or the callback changes, so clickable
    // receives a stable instance across recompositions.
    val onClickHandled = remember(item, onClick) { { onClick.invoke(item) } }

    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClickHandled)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A `when` used as a value must be exhaustive, so a new type constant needs a branch here;
        // a null type gives no title.
        val titleRes = when (item.type) {
            PushNotificationType.GIVE -> R.string.main_issue
            PushNotificationType.RETURN -> R.string.main_return
            PushNotificationType.RELOCATION -> R.string.main_moved
            PushNotificationType.TRANSIT -> R.string.main_transit
            PushNotificationType.RELOCATION_BY_LOCATION -> R.string.relocation_for_location
            PushNotificationType.RELOCATION_BY_MOL -> R.string.relocation_for_mol
            PushNotificationType.INVENTORY_ACCOUNTING_OBJECT -> R.string.inventory_ao_title
            PushNotificationType.INVENTORY_NOMENCLATURE -> R.string.inventory_reserve_title
            PushNotificationType.BLIND_INVENTORY -> R.string.blind_inventory
            null -> null
        }
        if (titleRes != null) Text(text = stringResource(id = titleRes))
        // The code line is shown only when present; if both the title and the code are missing,
        // the row is an empty padded clickable area.
        item.code?.let { Text(text = it) }
    }
}
