/*
 * Renders a print job's detail screen from a store State and sends every user action back as an
 * Intent through intentHandler. A Scaffold holds a toolbar with a close icon, a scrolling list of
 * records and a print button, padded by the system insets. The list picks a row layout for each
 * record subtype and requests the next page through OnLoadNext. Printing stays disabled until
 * print template settings are present and neither loading nor printing is in progress.
 */
package ru.ixvelin.union.printJobDetail.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailRecordDomain
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailStore.Intent
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailStore.State
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.BottomLine
import ru.ixvelin.union.ui.ButtonBottomBar
import ru.ixvelin.union.ui.HeaderText
import ru.ixvelin.union.ui.ReservesItem
import ru.ixvelin.union.ui.graphite5
import ru.ixvelin.union.ui.white

/**
 * Each click lambda is remembered with intentHandler as its key, so child composables get the same
 * lambda instance across recompositions until the handler itself changes.
 */
@Composable
fun PrintJobDetailScreen(
    state: State,
    appInsets: AppInsets,
    intentHandler: (Intent) -> Unit
) {
    AppTheme {
        // The inset values are plain numbers converted to dp, so the whole Scaffold sits between
        // the top and bottom system insets.
        Scaffold(
            modifier = Modifier
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            topBar = {
                BaseToolbar(
                    stringResource(R.string.print_job_detail_title),
                    onStartImageClickListener = remember(intentHandler) {
                        { intentHandler(Intent.OnBackClicked) }
                    },
                    startImageId = R.drawable.ic_cross
                )
            },
            bottomBar = {
                ButtonBottomBar(
                    stringResource(R.string.print_job_detail_print_button),
                    remember(intentHandler) {
                        { intentHandler(Intent.OnPrintClicked) }
                    },
                    isEnabled = (state.printTemplateSettings != null) && (!state.isLoading) && (!state.isPrinting)
                )
            }
        ) { paddings ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                RecordsList(
                    state.records,
                    state.isLoading,
                    state.isListEndReached,
                    remember(intentHandler) {
                        {
                            // Only the screen's loading trigger; whether it fires is decided by
                            // the paging check inside RecordsList.
                            intentHandler(Intent.OnLoadNext)
                        }
                    }
                )
            }
        }
    }

}

@Composable
private fun RecordsList(
    records: List<PrintJobDetailRecordDomain>,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit
) {
    val listState = rememberLazyListState()
    // The list content lambda is rebuilt only when the records or the loading flag change;
    // isEndReached is left out of the keys because the content never reads it.
    val items: LazyListScope.() -> Unit = remember(records, isLoading) {
        {
            // Rows are keyed by record id, so ids must be unique across all record subtypes, since
            // a LazyColumn rejects duplicate keys.
            items(
                count = records.size,
                key = { index ->
                    records[index].id
                }
            ) { index ->
                val item = records[index]
                // Every row but the last draws a separator; with three records lastIndex is 2, so
                // only index 2 gets none.
                val isShowBottomLine = records.lastIndex != index

                // The record subtype chooses the row composable; remains rows pass false as the
                // third argument of ReservesItem.
                when (item) {
                    is PrintJobDetailRecordDomain.AccountingObject -> {
                        AccountingObjectItem(
                            accountingObject = item.accountingObject,
                            status = item.accountingObject.status?.type,
                            statusText = item.accountingObject.status?.text,
                            isShowBottomLine = isShowBottomLine
                        )
                    }

                    is PrintJobDetailRecordDomain.Remains -> ReservesItem(
                        reserves = item.remains,
                        isShowBottomLine = isShowBottomLine,
                        false
                    )

                    is PrintJobDetailRecordDomain.Location -> {
                        PrintJobLocationItem(
                            location = item,
                            isShowBottomLine = isShowBottomLine
                        )
                    }

                }
            }

            // While a page loads, an empty item is appended after the records, so the list holds
            // records.size + 1 items until loading ends.
            if (isLoading) {
                item { }
            }
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        content = items
    )

    // This restarts when the first visible index, the record count, the loading state or the end
    // flag changes, so the check always uses the current values.
    LaunchedEffect(listState.firstVisibleItemIndex, records.size, isLoading, isEndReached) {
        // The list state, the record count, both flags and the load callback are all handed over,
        // and the decision to call onLoadNext is made inside this helper.
        subscribePagingListIndex(
            listState,
            records.size,
            isLoading,
            isEndReached,
            onLoadNext
        )
    }
}

/**
 * Draws a location as a row with its name and details on the left, the copies quantity on the
 * right, and an optional separator below.
 */
@Composable
private fun PrintJobLocationItem(
    location: PrintJobDetailRecordDomain.Location,
    isShowBottomLine: Boolean
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(white),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 6.dp, 16.dp, 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Takes LocationInfoWidth of the row width; the right-hand column then fills whatever
            // width is left.
            Column(
                modifier = Modifier.fillMaxWidth(LocationInfoWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty name shows the localized not-defined text instead of a blank header.
                HeaderText(
                    text = location.name.ifEmpty { stringResource(R.string.value_not_defined) }
                )
                Spacer(modifier = Modifier.height(4.dp))
                LocationInfo(location.listInfo)
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // The quantity text appears only when copiesQuantity is non-null, while the spacer
                // below it is always added.
                location.copiesQuantity?.let { quantity ->
                    Text(
                        text = quantity.toString(),
                        color = AppTheme.colors.mainTextColor,
                        fontWeight = FontWeight.Medium,
                        style = AppTheme.typography.body2
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))
            }
        }


        // Driven by the caller, which passes false only for the last record.
        if (isShowBottomLine) {
            BottomLine()
        }
    }
}

@Composable
private fun LocationInfo(listInfo: List<ObjectInfoDomain>) {
    // At most MaxListInfo entries are shown; a list of 15 entries shows its first 12 and drops the
    // rest.
    listInfo.take(MaxListInfo).forEach { item ->
        val value = item.value ?: ""

        // Each entry becomes one line of "title: value", with a null value leaving only the label.
        Text(
            text = buildAnnotatedString {
                // Only the title and its colon get the graphite5 colour; the value keeps the
                // subtitle2 style colour.
                withStyle(style = SpanStyle(color = graphite5)) {
                    // The title is used as a string resource id and must be non-null, because the
                    // !! throws a NullPointerException otherwise.
                    append("${stringResource(item.title!!)}: ")
                }
                append(value)
            },
            style = AppTheme.typography.subtitle2
        )
    }
}

/**
 * Fraction of the row width given to the location's name and details column.
 */
private const val LocationInfoWidth = 0.8f

/**
 * Cap on the number of info lines drawn for one location.
 */
private const val MaxListInfo = 12
