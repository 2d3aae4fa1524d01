/*
 * Draws the accounting-object card from the store state and turns taps into store intents through
 * onIntent. The screen keeps only small UI state of its own: the pager position and a pending
 * confirmation. A Scaffold with a close button holds the object's flags (shown only while
 * isInfoShowed), a tab header and a horizontal pager with four tabs. The tabs are main info,
 * additional fields, characteristics and the TOIR tab. Additional fields and characteristics use
 * editable rows whose callbacks become field and characteristic intents. The add-photo source
 * dialog shows while the state's dialog type is ADD_IMAGE.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.TextButton
import androidx.compose.material.AlertDialog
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.Intent
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.ui.image.AccountingObjectImageSource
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
    onIntent: (AccountingObjectDetailStore.Intent) -> Unit
) {
    // Both are kept across recompositions, and Header receives them together with the current
    // page.
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    val accountingObject = state.accountingObject
    // The tab list is rebuilt on every recomposition. Its order fixes the page indexes that
    // tabs[page] relies on below.
    val tabs = listOf(
        BaseTab(stringResource(R.string.accounting_object_detail_main)) {
            // Main tab order: photos, actions, the main rows, each detail section as a title
            // followed by its rows, and then the comment, which is shown empty when null.
            InfoList {
                item { Photos(state.images, onIntent) }
                item { Actions(accountingObject, onIntent) }
                // Main info rows are read-only, so their item callback does nothing.
                rows(accountingObject.mainInfo, state)
                state.detailInfo.forEach { section ->
                    item { Text(section.title, Modifier.padding(start = 24.dp, top = 12.dp), style = AppTheme.typography.subtitle1) }
                    rows(section.listInfo, state)
                }
                item { ExpandedInfoField(label = stringResource(R.string.comment_title), value = accountingObject.comment.orEmpty()) }
            }
        },
        BaseTab(stringResource(R.string.accounting_object_detail_additionally)) {
            // Additional fields and characteristics share one editable row builder, differing only
            // in their list.
            InfoList { editableRows(accountingObject.additionallyInfo, state, onIntent) }
        },
        BaseTab(stringResource(R.string.accounting_object_detail_characteristic)) {
            InfoList { editableRows(accountingObject.characteristics, state, onIntent) }
        },
        BaseTab(stringResource(R.string.accounting_object_detail_toir)) { ToirTab(state, onIntent) }
    )
    AppTheme {
        Scaffold(
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                BaseToolbar(
                    title = stringResource(R.string.accounting_object_detail_title),
                    startImageId = R.drawable.ic_cross,
                    onStartImageClickListener = { onIntent(AccountingObjectDetailStore.Intent.OnBackClicked) }
                )
            }
        ) { paddingValues ->
            Column(Modifier.padding(paddingValues)) {
                // Flag rows show only while isInfoShowed, and FilterHiddenInfo decides which of
                // the object's hidden fields become flags.
                if (state.isInfoShowed) {
                    FilterHiddenInfo(accountingObject.hidedFields).filter().forEach { flag ->
                        Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 4.dp)) {
                            // A flag without an icon id shows only its text, and one without a
                            // title id shows an empty text.
                            flag.objectInfoIconId?.let { Image(painterResource(it), contentDescription = null) }
                            Text(flag.title?.let { stringResource(it) }.orEmpty(), Modifier.padding(start = 8.dp))
                        }
                    }
                }
                // The header's trailing callback is empty.
                Header(tabs, pagerState, pagerState.currentPage, scope) {}
                // The pager builds pages as needed, and each page index selects the matching tab's
                // content.
                HorizontalPager(count = tabs.size, state = pagerState) { page -> tabs[page].screen() }
            }
        }
        // The chooser's three callbacks only send intents, so it stays visible until the store
        // changes dialogType.
        if (state.dialogType == AlertType.ADD_IMAGE) {
            ChooseAddPhotoSource(
                isReportImage = false,
                onDismiss = { onIntent(Intent.OnDismissed) },
                onTakeFromCamera = { onIntent(Intent.OnTakeFromCameraClicked) },
                onChooseFromStorage = { onIntent(Intent.OnChooseFromStorageClicked) }
            )
        }
    }
}

/** The photos, the main one first, each opening the viewer, and a button that adds one. */
@Composable
private fun Photos(images: List<ImageDomain>, onIntent: (Intent) -> Unit) =
    LazyRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A descending sort on isMainImage puts true first, and the stable sort keeps the other
        // photos in their given order. Image ids are item keys, so they must be unique, because
        // LazyRow rejects duplicate keys.
        items(images.sortedByDescending { it.isMainImage }, key = { it.imageId }) { image ->
            AccountingObjectImageSource(image.thumbnailSource, Modifier.size(72.dp).clickable { onIntent(Intent.OnImageClicked(image)) })
        }
        // The add button is always the last item, even when there are no photos.
        item {
            TextButton(onClick = { onIntent(Intent.OnAddImageClicked) }) { Text(stringResource(R.string.accounting_object_detail_photo_add_title)) }
        }
    }

/** What the card does with the object: flags, its tag and barcode, a label. */
@Composable
private fun Actions(accountingObject: AccountingObjectDetailDomain, onIntent: (Intent) -> Unit) =
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        // A plain action sends its intent on the tap itself.
        @Composable
        fun action(text: Int, intent: Intent) = TextButton(onClick = { onIntent(intent) }) { Text(stringResource(text)) }
        // Holds the text and intent of a tap that awaits confirmation, or null when no dialog is
        // shown; remember keeps it across recompositions of this row.
        val pending = remember { mutableStateOf<Pair<Int, Intent>?>(null) }
        @Composable
        fun confirmedAction(text: Int, intent: Intent) = TextButton(onClick = { pending.value = text to intent }) { Text(stringResource(text)) }
        // OK clears the pending pair and then sends its intent. Cancel or dismissing outside only
        // clears it, so nothing is sent.
        pending.value?.let { (text, intent) ->
            AlertDialog(
                onDismissRequest = { pending.value = null },
                text = { Text(stringResource(text)) },
                confirmButton = { TextButton(onClick = { pending.value = null; onIntent(intent) }) { Text(stringResource(android.R.string.ok)) } },
                dismissButton = { TextButton(onClick = { pending.value = null }) { Text(stringResource(android.R.string.cancel)) } }
            )
        }
        // The write-off and repair actions always show. The tag actions need a non-blank RFID
        // value and the barcode actions a non-blank barcode.
        action(R.string.accounting_object_detail_write_off, Intent.OnWriteOffClicked)
        action(R.string.accounting_object_detail_need_repair, Intent.OnRepairNeedClicked)
        if (!accountingObject.rfidValue.isNullOrBlank()) {
            action(R.string.common_write_epc, Intent.OnWriteEpcClicked)
            // Deleting asks first, and the dialog's text is the button's own text.
            confirmedAction(R.string.accounting_object_delete_rfid, Intent.OnDeleteRfidConfirmed)
        }
        if (!accountingObject.barcodeValue.isNullOrBlank()) {
            action(R.string.print_job_detail_print_button, Intent.OnPrintBarcodeClicked)
            confirmedAction(R.string.accounting_object_delete_barcode, Intent.OnDeleteBarcodeConfirmed)
        }
    }

/**
 * Every tab's list fills the whole page.
 */
@Composable
private fun InfoList(content: LazyListScope.() -> Unit) = LazyColumn(Modifier.fillMaxSize(), content = content)

/**
 * A ListInfoItemContent is built for each row and invoked with this item scope and the index. Its
 * click callback is empty.
 */
private fun LazyListScope.rows(items: List<ObjectInfoDomain>, state: AccountingObjectDetailStore.State) =
    items(items.size) { index -> ListInfoItemContent(items, state) {}(this, index) }

/** Additional fields and characteristics: simple ones are typed in, vocabulary ones picked from their values. */
private fun LazyListScope.editableRows(items: List<ObjectInfoDomain>, state: AccountingObjectDetailStore.State, onIntent: (Intent) -> Unit) =
    items(items.size) { index ->
        ListInfoIndexedItem(
            index, items, state,
            onAdditionalFieldValueSelected = { onIntent(Intent.OnAdditionalFieldSelected(it)) },
            isBottomBarVisible = {},
            onVocabularyAdditionalFieldsValuesEditClickListener = { onIntent(Intent.OnVocabularyAdditionalFieldEditClicked(it)) },
            onSimpleCharacteristicValueSelected = { onIntent(Intent.OnSimpleCharacteristicSelected(it)) },
            onVocabularyCharacteristicValuesEditClickListener = { onIntent(Intent.OnVocabularyCharacteristicEditClicked(it)) }
        )
    }
