/*
 * Shows a read-only balance unit detail screen inside the app theme: a scaffold inset from the
 * system bars, a toolbar whose cross icon calls the back callback, and a scrolling list of
 * label/value fields. Data flows from the store state's item.listInfo into ListInfoItem, which
 * resolves string resources for each row. The preview composes the screen with two sample entries.
 */
package ru.ixvelin.union.balanceUnitsDetail.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import ru.ixvelin.union.balanceUnitsDetail.domain.entity.BalanceUnitsDetailDomain
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

@Composable
fun BalanceUnitsDetailScreen(
    state: BalanceUnitsDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit
) {
    AppTheme {
        // The top and bottom inset values are converted straight to dp, so the screen content
        // stays clear of the system bars.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = { Toolbar(onBackClickListener) }
        ) {
            // Applying the scaffold's content padding keeps the first list row from being drawn
            // under the toolbar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
            ) {
                ListInfoItem(
                    list = state.item.listInfo
                )
            }
        }
    }
}

@Composable
private fun Toolbar(onBackClickListener: () -> Unit) {
    BaseToolbar(
        title = stringResource(id = R.string.balance_unit),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener
    )
}

@Composable
private fun ListInfoItem(
    list: List<ObjectInfoDomain>
) {
    LazyColumn {
        // Rows are composed lazily and in list order, and an empty list renders nothing below the
        // toolbar.
        items(list) { item ->
            ExpandedInfoField(
                modifier = Modifier.fillMaxWidth(),
                label = item.title?.let { stringResource(it) } ?: "",
                value = item.value ?: item.valueRes?.let { stringResource(it) } ?: ""
            )
        }
    }
}

@Preview
@Composable
fun BalanceUnitDetailScreenPreview() {
    BalanceUnitsDetailScreen(
        state = BalanceUnitsDetailStore.State(
            BalanceUnitsDetailDomain(
                listOf(
                    ObjectInfoDomain(R.string.balance_unit, "balance_unit_1"),
                    ObjectInfoDomain(R.string.balance_unit, "balance_unit_2")
                )
            )
        ),
        appInsets = AppInsets(24),
        onBackClickListener = {}
    )
}
