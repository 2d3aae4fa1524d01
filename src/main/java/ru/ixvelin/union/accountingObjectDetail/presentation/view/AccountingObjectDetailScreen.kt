package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.BaseTab
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.domain.FilterHiddenInfo
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

/**
 * The card: the object's flags (for write-off, needs repair) when set, then tabs of its main
 * info with the titled sections and comment, its additional fields and its characteristics.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AccountingObjectDetailScreen(
    state: AccountingObjectDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    val accountingObject = state.accountingObject
    val tabs = listOf(
        BaseTab(stringResource(R.string.accounting_object_detail_main)) {
            InfoList {
                rows(accountingObject.mainInfo, state)
                state.detailInfo.forEach { section ->
                    item { Text(section.title, Modifier.padding(start = 24.dp, top = 12.dp), style = AppTheme.typography.subtitle1) }
                    rows(section.listInfo, state)
                }
                item { ExpandedInfoField(label = stringResource(R.string.comment_title), value = accountingObject.comment.orEmpty()) }
            }
        },
        BaseTab(stringResource(R.string.accounting_object_detail_additionally)) {
            InfoList { rows(accountingObject.additionallyInfo, state) }
        },
        BaseTab(stringResource(R.string.accounting_object_detail_characteristic)) {
            InfoList { rows(accountingObject.characteristics, state) }
        }
    )
    AppTheme {
        Scaffold(
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                BaseToolbar(
                    title = stringResource(R.string.accounting_object_detail_title),
                    startImageId = R.drawable.ic_cross,
                    onStartImageClickListener = onBackClickListener
                )
            }
        ) { paddingValues ->
            Column(Modifier.padding(paddingValues)) {
                if (state.isInfoShowed) {
                    FilterHiddenInfo(accountingObject.hidedFields).filter().forEach { flag ->
                        Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 4.dp)) {
                            flag.objectInfoIconId?.let { Image(painterResource(it), contentDescription = null) }
                            Text(flag.title?.let { stringResource(it) }.orEmpty(), Modifier.padding(start = 8.dp))
                        }
                    }
                }
                Header(tabs, pagerState, pagerState.currentPage, scope) {}
                HorizontalPager(count = tabs.size, state = pagerState) { page -> tabs[page].screen() }
            }
        }
    }
}

@Composable
private fun InfoList(content: LazyListScope.() -> Unit) = LazyColumn(Modifier.fillMaxSize(), content = content)

private fun LazyListScope.rows(items: List<ObjectInfoDomain>, state: AccountingObjectDetailStore.State) =
    items(items.size) { index -> ListInfoItemContent(items, state) {}(this, index) }
