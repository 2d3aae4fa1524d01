/*
 * Shows the detail view of a bookkeeping invoice in Jetpack Compose. The screen composable wraps a
 * Scaffold in the app theme and pads it by the given insets. The toolbar's start icon calls the
 * back callback, and the body lists the state's info entries as expandable fields. A preview
 * composable builds the screen from a fixed sample state.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.entity.BookkeepingInvoiceDetailDomain
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

@Composable
fun BookkeepingInvoiceDetailScreen(
    state: BookkeepingInvoiceDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
) {
    AppTheme {
        // Top and bottom padding come from the inset values converted to dp, and innerPadding then
        // keeps the column below the toolbar.
        Scaffold(
            Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = { Toolbar(onBackClickListener) },
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    ListInfoItem(state.bookkeepingInvoiceDetail.listInfo)
                })
        }
    }
}

@Composable
private fun Toolbar(onBackClickListener: () -> Unit) {
    // The toolbar title is a fixed string resource, so it does not depend on the state.
    BaseToolbar(
        title = stringResource(id = R.string.reserves_bookkeepingInvoice),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener,
    )
}

@Composable
private fun ListInfoItem(list: List<ObjectInfoDomain>) {
    // Rows are composed lazily, so a long list of entries does not compose every field at once.
    LazyColumn {
        items(list) {
            // A missing title gives an empty label. A non-null value always wins over valueRes;
            // with value null and valueRes set, the resource text is shown, and with both null the
            // field shows an empty string.
            ExpandedInfoField(
                modifier = Modifier.fillMaxWidth(),
                label = it.title?.let { title -> stringResource(title) } ?: "",
                value = it.value ?: it.valueRes?.let { value -> stringResource(value) } ?: ""
            )
        }
    }
}

@Composable
fun BookkeepingInvoiceDetailScreenPreview() {
    // The sample holds two entries with the same title resource, and the trailing empty lambda is
    // the back callback, which does nothing here.
    BookkeepingInvoiceDetailScreen(
        BookkeepingInvoiceDetailStore.State(
            BookkeepingInvoiceDetailDomain(
                listOf(
                    ObjectInfoDomain(
                        R.string.reserves_bookkeepingInvoice,
                        "таылватвлыавыалвыоалвыа"
                    ),
                    ObjectInfoDomain(
                        R.string.reserves_bookkeepingInvoice,
                        "таылватвлыавыалвыоалвыа"
                    )
                )
            )
        ),
        AppInsets(24)
    ) {}
}
