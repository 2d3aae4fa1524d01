/*
 * Shows a store's detail screen: the app theme wraps a Scaffold padded by the system insets, with
 * a toolbar whose start icon calls the back callback and a lazy list of the entries in
 * state.store.listInfo. The preview feeds in a two-entry state to show the layout.
 */
package ru.ixvelin.union.storesDetail.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.storesDetail.domain.entity.StoresDetailDomain
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar

@Composable
internal fun StoresDetailScreen(
    state: StoresDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
) {
    AppTheme {
        // Insets are applied with .dp, so topInset and bottomInset are taken as dp counts. The
        // Scaffold's content padding (it) goes on the Column so the list starts below the toolbar.
        Scaffold(
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = { Toolbar(onBackClickListener = onBackClickListener) },
            content = {
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(it)) {
                    // An empty listInfo gives an empty column with no placeholder.
                    ListInfoItem(list = state.store.listInfo)
                }
            },
        )
    }
}

@Composable
private fun Toolbar(onBackClickListener: () -> Unit) {
    BaseToolbar(
        title = stringResource(id = R.string.store_title),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener,
    )
}

@Composable
private fun ListInfoItem(list: List<ObjectInfoDomain>) {
    LazyColumn {
        // Each row gets the whole list plus its index rather than one entry, so
        // ListInfoItemContent picks its own entry from the list.
        items(count = list.size) { index ->
            ListInfoItemContent(items = list, index = index)
        }
    }
}

/**
 * Both preview rows share one title resource, so only their values tell them apart.
 */
@Composable
@Preview
fun StoreDetailScreenPreview() {
    StoresDetailScreen(
        state = StoresDetailStore.State(
            store = StoresDetailDomain(
                listInfo = listOf(
                    ObjectInfoDomain(title = R.string.store_title, value = "store_1"),
                    ObjectInfoDomain(title = R.string.store_title, value = "store_2"),
                )
            )
        ),
        appInsets = AppInsets(24),
        onBackClickListener = {},
    )
}
