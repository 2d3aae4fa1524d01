/*
 * Renders the nomenclature detail screen in Compose. The app theme wraps a Scaffold that is padded
 * by the system insets, with a close toolbar on top and the item's info rows below it. The state's
 * item supplies listInfo, and ListInfoItem turns each entry into one expanded field. The back
 * callback goes straight to the toolbar's start icon. A preview builds sample state so the screen
 * renders without a store.
 */
package ru.ixvelin.union.nomenclatureDetail.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import ru.ixvelin.union.nomenclatureDetail.domain.entity.NomenclatureDetailDomain
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

@Composable
internal fun NomenclatureDetailScreen(
    state: NomenclatureDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
) {
    AppTheme {
        // The inset values become dp padding so the whole scaffold stays clear of the top and
        // bottom system areas. The Column then applies the Scaffold's paddingValues so that
        // content starts below the top bar.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                Toolbar(
                    onBackClickListener = onBackClickListener
                )
            },
            content = { paddingValues ->
                Column(
                    modifier = Modifier.padding(paddingValues)
                ) {
                    // The 16dp gap separates the toolbar from the first info row.
                    Spacer(modifier = Modifier.height(16.dp))
                    ListInfoItem(state.item.listInfo)
                }
            }
        )
    }
}

@Composable
private fun Toolbar(
    onBackClickListener: () -> Unit,
) {
    // The cross icon at the start invokes onBackClickListener, so it works as the screen's close
    // or back action.
    BaseToolbar(
        title = stringResource(R.string.nomenclature_title),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener
    )
}

@Composable
private fun ListInfoItem(
    list: List<ObjectInfoDomain>
) {
    LazyColumn {
        // The label falls back to an empty string when title is null. The value prefers the
        // literal value, then the valueRes string, then an empty string. For example, with value
        // null and valueRes set, the resource text is shown.
        items(list) { item ->
            ExpandedInfoField(
                modifier = Modifier.fillMaxWidth(),
                label = item.title?.let { stringResource(it) } ?: "",
                value = item.value ?: item.valueRes?.let { stringResource(it) } ?: ""
            )
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun NomenclatureDetailScreenPreview() {
    val list = listOf(
        ObjectInfoDomain(
            title = R.string.auth_main_title,
            value = "таылватвлыавыалвыоалвыа"
        ),
        ObjectInfoDomain(
            title = R.string.auth_main_title,
            value = "таылватвлыавыалвыоалвыа"
        )
    )
    // The screen never reads nomenclatureName, so the empty name has no effect on the preview.
    val nomenclatureItem = NomenclatureDetailDomain(
        nomenclatureName = "",
        listInfo = list
    )
    NomenclatureDetailScreen(
        state = NomenclatureDetailStore.State(nomenclatureItem),
        appInsets = AppInsets(24),
        onBackClickListener = {}
    )
}
