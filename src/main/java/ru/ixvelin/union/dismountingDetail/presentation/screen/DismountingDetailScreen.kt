/*
 * Renders the dismounting detail screen from a store state and sends user actions back to the
 * store as intents. DismountingDetailScreen builds two tabs through getTabs: parameters and
 * accounting-object records. Content stacks a dismounting-type selector, a page tab row and a
 * horizontal pager that draws the chosen tab. The page index is kept both in the store
 * (selectedPage) and in the pager state. A tab click updates both, and a swipe reports the pager's
 * new page back as an intent. Each tab has its own bottom bar from MountingBottomBar, whose
 * buttons depend on the page, on canCreate and on whether the status is COMPLETED.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.BaseTab
import com.pritatro.utils.targetPage
import com.pritatro.utils.paging.subscribePagingListIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.presentation.view.Comment
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore
import ru.ixvelin.union.dismountings.domain.DismountingType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.BoxImageButton
import ru.ixvelin.union.ui.ConfirmAlertDialog
import com.pritatro.ui.DoubleTabRow
import ru.ixvelin.union.ui.ImageButton
import ru.ixvelin.union.ui.MediumSpacer
import ru.ixvelin.union.ui.TabRowIndicator
import ru.ixvelin.union.ui.documents.DocumentEmpty
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.ui.graphite5
import ru.ixvelin.union.ui.white

@Composable
fun DismountingDetailScreen(
    state: DismountingDetailStore.State,
    appInsets: AppInsets,
    intentHandler: (DismountingDetailStore.Intent) -> Unit,
) {
    // Tab clicks arrive in a plain callback, so this scope is needed to launch the suspending
    // animateScrollToPage from Content.
    val scope = rememberCoroutineScope()
    // The store's selectedPage is used only as the initial page on first composition. Later
    // changes to selectedPage do not move the pager by themselves; Content's click handler and
    // LaunchedEffect keep the two in step.
    val pagerState = rememberPagerState(state.selectedPage)
    // Tabs are rebuilt on every recomposition from the current state. While document is null,
    // status falls back to CREATED, so bottom-bar buttons stay enabled and the params tab lists
    // accountingObjects. The records passed in put notSaveRecords before records, so unsaved
    // entries are listed first.
    val tabs = getTabs(
        status = state.document?.status ?: MountingStatus.CREATED,
        params = state.params,
        isLoading = state.isLoading,
        accountingObject = state.accountingObject,
        selectedPage = state.selectedPage,
        comment = state.comment,
        isEndReached = state.isListEndReached,
        canCreate = state.canCreate,
        accountingObjects = state.accountingObjects,
        mode = state.readingModeTab,
        onParamClick = { intentHandler(DismountingDetailStore.Intent.OnParamClicked(it)) },
        onParamCrossClick = {
            intentHandler(DismountingDetailStore.Intent.OnParamCrossClicked(it))
        },
        onChooseAccountingObjectClick = {
            intentHandler(DismountingDetailStore.Intent.OnChooseAccountingObjectClicked)
        },
        onSettingsClick = {
            intentHandler(DismountingDetailStore.Intent.OnSettingsClicked)
        },
        onOpenBarcodeCameraClick = {
            intentHandler(DismountingDetailStore.Intent.OnOpenBarcodeScannerCamera)
        },
        onSaveClick = { intentHandler(DismountingDetailStore.Intent.OnSaveClicked) },
        onCommentClick = { intentHandler(DismountingDetailStore.Intent.OnCommentClick) },
        onConductClick = { intentHandler(DismountingDetailStore.Intent.OnConductClicked) },
        onLoadNext = { intentHandler(DismountingDetailStore.Intent.OnLoadAccountingObjects) },
        onCreateClick = { intentHandler(DismountingDetailStore.Intent.OnCreateClicked) },
        onDeleteAccountingObjectById = {
            intentHandler(DismountingDetailStore.Intent.OnDeleteRecordByIdClicked(it))
        },
        records = state.notSaveRecords + state.records
    )
    // The theme wraps both the scaffold and the dialog, so AppTheme colors and typography are
    // available to each.
    AppTheme {
        // The scaffold is padded by the top and bottom insets from appInsets, converted to dp. The
        // type selector is disabled only when the document status is COMPLETED. A null document
        // gives null != COMPLETED, which is true, so selection stays enabled.
        Scaffold(
            topBar = {
                BaseToolbar(
                    title = stringResource(R.string.dismounting),
                    startImageId = R.drawable.ic_arrow_back,
                    onStartImageClickListener = { intentHandler(DismountingDetailStore.Intent.OnBackClicked) },
                )
            },
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
        ) { values ->
            Content(
                values,
                onTabClickListener = {intentHandler.invoke(DismountingDetailStore.Intent.OnSelectPage(it))},
                coroutineScope = scope,
                selectedPage = state.selectedPage,
                type = state.dismountingType,
                isDismountingTypeSelectionEnabled = state.document?.status != MountingStatus.COMPLETED,
                onDismountingTypeClickListener = {
                    intentHandler(DismountingDetailStore.Intent.OnDismountingTypeChanged(it))
                },
                pagerState = pagerState,
                tabs = tabs,
            )
        }
        // The confirmation is composed only while dialogType is SAVE. It stays on screen until the
        // state's dialogType changes; dismiss and confirm only send intents.
        if (state.dialogType == AlertType.SAVE) {
            ConfirmAlertDialog(
                onDismiss = {intentHandler.invoke(DismountingDetailStore.Intent.OnSaveDismissed)},
                onConfirmClick =  {intentHandler.invoke(DismountingDetailStore.Intent.OnSaveConfirmed)},
                textRes = R.string.common_confirm_save_text
            )
        }
    }
}

/**
 * Lays out, top to bottom, the dismounting-type selector, the page tab row, a spacer and the
 * pager. The tab row and pager share one tabs list, so a tab index and a page index always refer
 * to the same entry.
 */
@Composable
private fun Content(
    values: PaddingValues,
    onTabClickListener: (Int) -> Unit,
    coroutineScope: CoroutineScope,
    selectedPage: Int,
    type: DismountingType,
    isDismountingTypeSelectionEnabled: Boolean,
    onDismountingTypeClickListener: (DismountingType) -> Unit,
    pagerState: PagerState,
    tabs: List<BaseTab>,
) {
    Column(
        modifier = Modifier
    ) {
        DismountingTypeTabs(
            type = type,
            enabled = isDismountingTypeSelectionEnabled,
            onTabClickListener = onDismountingTypeClickListener,
        )

        // The highlighted tab comes from the store's selectedPage, while targetPage comes from the
        // pager so the row can follow a swipe in progress. On click the intent is sent first, then
        // the pager is animated. Both steps are needed because the pager does not track
        // selectedPage after it is created.
        DoubleTabRow(
            modifier = Modifier
                .padding(16.dp)
                .border(1.dp, graphite2, RoundedCornerShape(8.dp)),
            selectedPage = selectedPage,
            targetPage = pagerState.targetPage,
            tabs = tabs,
            tabTextStyle = AppTheme.typography.body2,
            backgroundColor = white,
            selectedTextColor = AppTheme.colors.mainColor,
            unselectedTextColor = graphite5,
            onTabClickListener = {
                onTabClickListener(it)
                coroutineScope.launch { pagerState.animateScrollToPage(it) }
            },
            tabIndicator = { tabPositions ->
                TabRowIndicator(
                    tabPositions = tabPositions,
                    pagerState = pagerState
                )
            },
        )
        MediumSpacer()
        // Page n draws tabs[n].screen(). With the two tabs from getTabs, page 0 is parameters and
        // page 1 is records.
        HorizontalPager(
            count = tabs.size,
            state = pagerState,
            modifier = Modifier,
        ) { page ->
            tabs[page].screen()
        }
        // Restarts whenever the pager's current page changes and reports that page only if it
        // differs from the store's value. Example: on page 0 the user swipes to page 1, so
        // currentPage 1 != selectedPage 0 and OnSelectPage(1) is sent. If the store already holds
        // the page, as after a tab click, nothing is sent.
        LaunchedEffect(pagerState.currentPage) {
            if (pagerState.currentPage != selectedPage) {
                onTabClickListener(pagerState.currentPage)
            }
        }
    }
}

/**
 * One tab per DismountingType entry, in declaration order, each titled from its titleId. The tab
 * index maps straight to the entry at that position.
 */
@Composable
private fun DismountingTypeTabs(
    type: DismountingType,
    enabled: Boolean,
    onTabClickListener: (DismountingType) -> Unit,
) {
    val dismountingTypes = DismountingType.entries
    // The tab index of the current type within the entries; for example, the second declared entry
    // gives index 1.
    val selectedIndex = dismountingTypes.indexOf(type)
    // selectedPage and targetPage are both selectedIndex, so this row has no pager motion to
    // follow. A click index is mapped back to its DismountingType with getOrNull, so an index
    // outside the entries is dropped instead of throwing.
    DoubleTabRow(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .border(
                width = 1.dp,
                color = graphite2,
                shape = RoundedCornerShape(8.dp),
            ),
        selectedPage = selectedIndex,
        targetPage = selectedIndex,
        enabled = enabled,
        tabs = dismountingTypes.map { BaseTab(title = stringResource(it.titleId)) },
        tabTextStyle = AppTheme.typography.body2,
        backgroundColor = white,
        selectedTextColor = AppTheme.colors.mainColor,
        unselectedTextColor = graphite5,
        onTabClickListener = { index ->
            dismountingTypes.getOrNull(index)?.let(onTabClickListener)
        },
        tabIndicator = { tabPositions ->
            DismountingTypeTabIndicator(tabPositions = tabPositions, selectedPage = selectedIndex)
        }
    )
}

/**
 * Draws the selected-tab highlight as a rounded filled box under the tab's bounds.
 */
@Composable
private fun DismountingTypeTabIndicator(
    tabPositions: List<TabPosition>,
    selectedPage: Int,
) {
    // If selectedPage has no matching tab position (out of range), no indicator is drawn at all.
    val tabPosition = tabPositions.getOrNull(selectedPage) ?: return
    // The box is moved to the tab, then inset 3 dp on every side. Its 6 dp corner radius sits
    // inside the row's 8 dp rounded border. zIndex(1f) draws it above siblings that have the
    // default z-index.
    Box(
        modifier = Modifier
            .tabIndicatorOffset(tabPosition)
            .fillMaxSize()
            .padding(3.dp)
            .background(
                color = AppTheme.colors.appBarBackgroundColor,
                shape = RoundedCornerShape(6.dp)
            )
            .zIndex(1f)
    )
}


/**
 * The list order fixes the page indices: parameters is tab 0 and records is tab 1, which
 * MountingBottomBar relies on by checking selectedPage == 1. Both tabs receive the store's
 * selectedPage rather than their own index, so during a swipe both bottom bars show the layout of
 * the recorded page. mode defaults to RFID, and only BARCODE_CAMERA sets isBarcodeCameraMode.
 */
@Composable
private fun getTabs(
    status: MountingStatus,
    params: List<ParamDomain>,
    isLoading: Boolean,
    accountingObject: AccountingObjectDomain?,
    selectedPage: Int,
    comment: String?,
    isEndReached: Boolean,
    canCreate: Boolean,
    accountingObjects: List<AccountingObjectDomain>,
    records: List<MountingRecordDomain>,
    mode: ReadMode = ReadMode.RFID,
    onParamClick: (ParamDomain) -> Unit,
    onParamCrossClick: (ParamDomain) -> Unit,
    onChooseAccountingObjectClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onOpenBarcodeCameraClick: () -> Unit,
    onSaveClick: () -> Unit,
    onCommentClick: () -> Unit,
    onConductClick: () -> Unit,
    onLoadNext: () -> Unit,
    onCreateClick: () -> Unit,
    onDeleteAccountingObjectById: (String) -> Unit,
): List<BaseTab> {
    return listOf(
        BaseTab(
            title = stringResource(R.string.inventory_params),
            screen = {
                DismountingParamContent(
                    status = status,
                    accountingObject = accountingObject,
                    params = params,
                    isBarcodeCameraMode = mode == ReadMode.BARCODE_CAMERA,
                    comment = comment,
                    selectedPage = selectedPage,
                    canCreate = canCreate,
                    accountingObjects = accountingObjects,
                    onParamClickListener = onParamClick,
                    onCrossClickListener = onParamCrossClick,
                    onSettingsClickListener = onSettingsClick,
                    onOpenBarcodeCameraClickListener = onOpenBarcodeCameraClick,
                    onSaveClickListener = onSaveClick,
                    onCommentClickListener = onCommentClick,
                    onConductClickListener = onConductClick,
                    onCreateClickListener = onCreateClick,
                )
            }
        ),
        BaseTab(
            title = stringResource(R.string.dismounting_AO),
            screen = {
                MountingRecordContent(
                    status = status,
                    selectedPage = selectedPage,
                    isLoading = isLoading,
                    isEndReached = isEndReached,
                    canCreate = canCreate,
                    onLoadNext = onLoadNext,
                    isBarcodeCameraMode = mode == ReadMode.BARCODE_CAMERA,
                    accountingObjects = records,
                    onSettingsClickListener = onSettingsClick,
                    onSaveClickListener = onSaveClick,
                    onConductClickListener = onConductClick,
                    onCreateClickListener = onCreateClick,
                    onOpenBarcodeCameraClickListener = onOpenBarcodeCameraClick,
                    onChooseAccountingObjectClickListener = onChooseAccountingObjectClick,
                    onDeleteAccountingObjectClickListener = onDeleteAccountingObjectById
                )
            }
        )
    )
}

/**
 * Lists the parameter rows, then a block that depends on the status, then the comment row, with
 * the shared bottom bar below.
 */
@Composable
fun DismountingParamContent(
    status: MountingStatus,
    accountingObject: AccountingObjectDomain?,
    params: List<ParamDomain>,
    selectedPage: Int,
    isBarcodeCameraMode: Boolean = false,
    comment: String?,
    canCreate: Boolean,
    accountingObjects: List<AccountingObjectDomain>,
    onParamClickListener: (ParamDomain) -> Unit,
    onCrossClickListener: (ParamDomain) -> Unit,
    onSettingsClickListener: () -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit,
    onSaveClickListener: () -> Unit,
    onCommentClickListener: () -> Unit,
    onConductClickListener: () -> Unit,
    onCreateClickListener: () -> Unit,
){
    // The choose action gets a no-op handler here. MountingBottomBar draws the choose button only
    // when selectedPage is 1.
    Scaffold(
        bottomBar = {
            MountingBottomBar(
                status = status,
                selectedPage = selectedPage,
                isBarcodeCameraMode = isBarcodeCameraMode,
                canCreate = canCreate,
                onChooseAccountingObjectClickListener = {},
                onSettingsClickListener = onSettingsClickListener,
                onOpenBarcodeCameraClickListener = onOpenBarcodeCameraClickListener,
                onSaveClickListener = onSaveClickListener,
                onConductClickListener = onConductClickListener,
                onCreateClickListener = onCreateClickListener,
            )
        }
    ) { values ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(values)
        ) {
            // ParamItemContent is called with the whole params list and returns a function. That
            // function is then invoked with this item scope and the row index.
            itemsIndexed(params) { index, _ ->
                ParamItemContent(params, onParamClickListener, onCrossClickListener)(this, index)
            }

            when (status) {
                // For a CREATED document, a 16 dp gap is followed by every accounting object,
                // keyed by id. LazyColumn requires keys to be unique within the list.
                MountingStatus.CREATED -> {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    itemsIndexed(
                        accountingObjects,
                        key = { _, item -> item.id }
                    ) { index, item ->
                        AccountingObjectItemContent(accountingObjects, accountingObjects)(this, index)
                    }
                }
                // For a COMPLETED document, a label is shown. If accountingObject is present, a
                // disabled item with a bottom line is drawn under it; when it is null, only the
                // label appears.
                MountingStatus.COMPLETED -> {
                    item {
                        Text(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                            text = stringResource(R.string.mounting_install_in_AO),
                            style = AppTheme.typography.body2,
                            color = graphite5,
                        )
                        accountingObject?.let {
                            AccountingObjectItem(
                                accountingObject = it,
                                status = it.status?.type,
                                isShowBottomLine = true,
                                isEnabled = false,
                            )
                        }
                    }
                }
            }
            // The comment row is always last. A null comment is shown as an empty string, and a
            // tap sends OnCommentClick through the handler.
            item {
                Comment(
                    comment = comment ?: "",
                    onClick = onCommentClickListener
                )
            }
        }
    }
}

/**
 * Shows the document's records with incremental loading and the same bottom bar. The list state is
 * remembered here because both the LazyColumn and the paging effect read it.
 */
@Composable
fun MountingRecordContent(
    status: MountingStatus,
    selectedPage: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    canCreate: Boolean,
    onLoadNext: () -> Unit,
    isBarcodeCameraMode: Boolean,
    accountingObjects: List<MountingRecordDomain>,
    onSettingsClickListener: () -> Unit,
    onSaveClickListener: () -> Unit,
    onConductClickListener: () -> Unit,
    onCreateClickListener: () -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit,
    onChooseAccountingObjectClickListener: () -> Unit,
    onDeleteAccountingObjectClickListener: (String) -> Unit,
){
    val listState = rememberLazyListState()
    Scaffold(
        bottomBar = {
            MountingBottomBar(
                status = status,
                selectedPage = selectedPage,
                isBarcodeCameraMode = isBarcodeCameraMode,
                canCreate = canCreate,
                onChooseAccountingObjectClickListener = onChooseAccountingObjectClickListener,
                onSettingsClickListener = onSettingsClickListener,
                onOpenBarcodeCameraClickListener = onOpenBarcodeCameraClickListener,
                onSaveClickListener = onSaveClickListener,
                onConductClickListener = onConductClickListener,
                onCreateClickListener = onCreateClickListener,
            )
        }
    ) { values ->
        if (accountingObjects.isEmpty()) {
            // With no records, the empty placeholder replaces the whole list. The loading row
            // below is therefore never shown for an empty list, even while isLoading is true.
            DocumentEmpty(PaddingValues())
        } else {
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(values)
            ) {
                // Each record row is keyed by its id. The row index chooses the item within the
                // list passed to MountingRecordItemContent.
                itemsIndexed(
                    items = accountingObjects,
                    key = { _, item -> item.id ?: "" }
                ) { index, item ->
                    MountingRecordItemContent(accountingObjects, emptyList(), status) {
                        onDeleteAccountingObjectClickListener(it.id)
                    }(this, index)
                }
                // The spinner row is appended after the last record only while isLoading is true,
                // so it appears at the bottom of the list.
                if (isLoading) {
                    item {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
    }
    // The effect restarts each time the first visible index, the size, isLoading or isEndReached
    // changes, so the paging check runs again with the current values.
    LaunchedEffect(listState.firstVisibleItemIndex, accountingObjects.size, isLoading, isEndReached) {
        // Receives the live list state and the current size and flags. onLoadNext here sends
        // OnLoadAccountingObjects to the store.
        subscribePagingListIndex(
            listState = listState,
            listSize = accountingObjects.size,
            isLoading = isLoading,
            isListEndReached = isEndReached,
            onLoadNext = onLoadNext
        )
    }
}

/**
 * Builds one of two layouts: a records-tab layout when selectedPage is 1, and a parameters layout
 * otherwise. Buttons with weight 1f split the width left after the fixed-size icons and 8 dp
 * spacers equally. For example, on page 0 without canCreate, Save and Conduct each take half.
 */
@Composable
fun MountingBottomBar(
    status: MountingStatus,
    selectedPage: Int,
    isBarcodeCameraMode: Boolean = false,
    canCreate: Boolean,
    onChooseAccountingObjectClickListener: () -> Unit,
    onSettingsClickListener: () -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit,
    onSaveClickListener: () -> Unit,
    onConductClickListener: () -> Unit,
    onCreateClickListener: () -> Unit,
) {
    Row(
        modifier =  Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Records-tab layout. The camera button is added first, and only in barcode camera mode.
        // It and the reading-settings button are disabled once the status is COMPLETED.
        if (selectedPage == 1) {
            if (isBarcodeCameraMode) {
                ImageButton(
                    imageId = R.drawable.ic_camera,
                    paddings = PaddingValues(13.dp),
                    isEnabled = status != MountingStatus.COMPLETED,
                    onClick = onOpenBarcodeCameraClickListener,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            BoxImageButton(
                imageId = R.drawable.ic_reading,
                imageSize = DpSize(width = 30.dp, height = 30.dp),
                paddings = PaddingValues(10.dp),
                isEnabled = status != MountingStatus.COMPLETED,
                onClick = onSettingsClickListener,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Choose takes a weighted share. The trailing 8 dp spacer separates it from the create
            // or save controls that follow.
            BaseButton(
                modifier = Modifier.weight(1f),
                enabled = status != MountingStatus.COMPLETED,
                onClick = onChooseAccountingObjectClickListener,
                text = stringResource(R.string.common_choose)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // With canCreate, a single Create button takes the second weighted share. Otherwise
            // the row ends with fixed-size save and conduct icons, so Choose takes all the
            // remaining width.
            if (canCreate) {
                BaseButton(
                    modifier = Modifier.weight(1f),
                    enabled = status != MountingStatus.COMPLETED,
                    onClick = onCreateClickListener,
                    text = stringResource(R.string.common_create)
                )
                Spacer(modifier = Modifier.width(8.dp))
            } else {
                // Unlike its neighbours, the save icon gets no isEnabled argument, so the
                // COMPLETED status does not switch it off here.
                ImageButton(
                    imageId = R.drawable.ic_save,
                    paddings = PaddingValues(13.dp),
                    onClick = onSaveClickListener,
                )
                Spacer(modifier = Modifier.width(8.dp))
                ImageButton(
                    imageId = R.drawable.ic_check_white,
                    paddings = PaddingValues(13.dp),
                    isEnabled = status != MountingStatus.COMPLETED,
                    onClick = onConductClickListener,
                )
            }
        } else {
            // Parameters layout, used for any page other than 1. It holds either one Create
            // button, or text Save and Conduct buttons side by side.
            if (canCreate) {
                BaseButton(
                    modifier = Modifier.weight(1f),
                    enabled = status != MountingStatus.COMPLETED,
                    onClick = onCreateClickListener,
                    text = stringResource(R.string.common_create)
                )
                Spacer(modifier = Modifier.width(8.dp))
            } else {
                // Save gets no enabled flag, while Conduct beside it is disabled for a COMPLETED
                // document.
                BaseButton(
                    modifier = Modifier.weight(1f),
                    onClick = onSaveClickListener,
                    text = stringResource(R.string.common_save)
                )
                Spacer(modifier = Modifier.width(8.dp))
                BaseButton(
                    modifier = Modifier.weight(1f),
                    enabled = status != MountingStatus.COMPLETED,
                    onClick = onConductClickListener,
                    text = stringResource(R.string.common_conduct)
                )
            }
        }
    }
}
/**
 * Preview with a default State where only isLoading is true. document is null, so the screen
 * renders as CREATED and the handler ignores every intent.
 */
@Composable
@Preview
private fun DismountingDetailScreenPreview() {
    DismountingDetailScreen(
        state = DismountingDetailStore.State(
            isLoading = true,
        ),
        appInsets = AppInsets(24),
        intentHandler = {}
    )
}
