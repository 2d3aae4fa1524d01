package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.pritatro.ui.BaseTab
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.presentation.view.Header

/** The two tabs of a run over a job's records: accounting objects (page 0) and reserves (page 1). */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun InventoryObjectSwitcher(onTabClickListener: (Int) -> Unit, selectedPage: Int, pagerState: PagerState) = Header(
    list = listOf(BaseTab(stringResource(R.string.inventory_ao_title)), BaseTab(stringResource(R.string.main_reserves))),
    pagerState = pagerState,
    selectedPage = selectedPage,
    scope = rememberCoroutineScope(),
    onTabClickListener = onTabClickListener
)
