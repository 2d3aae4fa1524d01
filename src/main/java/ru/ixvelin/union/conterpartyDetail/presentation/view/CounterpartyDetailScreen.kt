/*
 * Shows the counterparty detail through the shared DetailInfoScreen, with a fixed counterparty
 * title, the info list from state and the back callback passed through as is.
 */
package ru.ixvelin.union.conterpartyDetail.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore
import ru.ixvelin.union.ui.DetailInfoScreen

@Composable
fun CounterpartyDetailScreen(
    state: CounterpartyDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit
) {
    DetailInfoScreen(
        title = stringResource(id = R.string.counterparty),
        listInfo = state.item.listInfo,
        appInsets = appInsets,
        onBackClicked = onBackClickListener
    )
}
