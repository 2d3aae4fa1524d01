/*
 * Renders a two-tab mounting detail screen in Compose, with a parameters tab and a records tab.
 * Everything shown comes from a MountingDetailStore.State, and each user action is sent back as a
 * MountingDetailStore.Intent. MountingDetailScreen flattens the state into plain values, builds
 * the tab list through getTabs and hands it to Content. Content keeps a tab row and a horizontal
 * pager in step with the store's selectedPage. Each tab wraps its body in a Scaffold whose bottom
 * bar is MountingCanCreateBottomBar when canCreate is true and MountingBottomBar otherwise, and
 * the records tab asks for more rows through a paging effect.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.BaseTab
import com.pritatro.utils.paging.subscribePagingListIndex
import com.pritatro.utils.targetPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.presentation.view.Comment
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.BoxImageButton
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.SelectedBaseField
import com.pritatro.ui.DoubleTabRow
import ru.ixvelin.union.ui.ImageButton
import ru.ixvelin.union.ui.MediumSpacer
import ru.ixvelin.union.ui.TabRowIndicator
import ru.ixvelin.union.ui.UnselectedBaseField
import ru.ixvelin.union.ui.documents.DocumentEmpty
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.ui.graphite5
import ru.ixvelin.union.ui.white

/**
 * Entry composable that holds no screen data of its own, only a coroutine scope and the pager
 * state. Each store intent is wrapped in a lambda here, so the composables below never reference
 * the store and only call plain callbacks.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MountingDetailScreen(
    state: MountingDetailStore.State,
    appInsets: AppInsets,
    intentHandler: (MountingDetailStore.Intent) -> Unit
) {
    // Content uses this scope to scroll the pager after a tab click, because scrollToPage suspends
    // and can't be called directly from a click handler.
    val coroutineScope = rememberCoroutineScope()
    // initialPage is read only when the pager state is first remembered, so later changes to
    // state.selectedPage don't move the pager through this argument. Content keeps the two in step
    // by scrolling on tab clicks and by reporting swipes back to the store.
    val pagerState = rememberPagerState(
        initialPage = state.selectedPage,
    )

    // A null document counts as CREATED, so controls that are disabled only for COMPLETED stay
    // enabled while there is no document yet.
    val status = state.document?.status ?: MountingStatus.CREATED
    val params = state.params
    val isLoading = state.isLoading
    val accountingObject = state.accountingObject
    val selectedAccountingPage = state.selectedPage
    val comment = state.comment
    val readingModeTab = state.readingModeTab
    // Unsaved records come first and loaded records after them. For example, 2 unsaved and 10
    // loaded records give 12 rows with the 2 unsaved on top. The records list keys rows by id, so
    // ids must be distinct across both lists.
    val records = state.notSaveRecords + state.records
    val isListEndReached = state.isListEndReached
    val canCreate = state.canCreate

    // getTabs is composable because it resolves tab titles with stringResource. Its order fixes
    // the page indices: 0 is parameters and 1 is records. Both bottom bars rely on that order when
    // they test selectedPage == 1.
    val tabs = getTabs(
        status = status,
        params = params,
        isLoading = isLoading,
        accountingObject = accountingObject,
        selectedAccountingPage = selectedAccountingPage,
        comment = comment,
        isListEndReached = isListEndReached,
        canCreate = canCreate,
        accountingObjects = records,
        readingModeTab = readingModeTab,
        onParamClick = { intentHandler.invoke(MountingDetailStore.Intent.OnParamClicked(it)) },
        onParamCross = { intentHandler.invoke(MountingDetailStore.Intent.OnParamCrossClicked(it)) },
        onChooseAccountingObject = { intentHandler.invoke(MountingDetailStore.Intent.OnChooseAccountingObjectClicked) },
        onDeleteAccountingObject = { intentHandler.invoke(MountingDetailStore.Intent.OnDeleteAccountingObjectClicked) },
        onSettings = { intentHandler.invoke(MountingDetailStore.Intent.OnSettingsClicked) },
        onOpenBarcodeCamera = { intentHandler.invoke(MountingDetailStore.Intent.OnOpenBarcodeScannerCamera) },
        onSave = { intentHandler.invoke(MountingDetailStore.Intent.OnSaveClicked) },
        onComment = { intentHandler.invoke(MountingDetailStore.Intent.OnCommentClick) },
        onConduct = { intentHandler.invoke(MountingDetailStore.Intent.OnConductClicked) },
        loadNext = { intentHandler.invoke(MountingDetailStore.Intent.OnLoadAccountingObjects) },
        onCreate = { intentHandler.invoke(MountingDetailStore.Intent.OnCreateClicked) },
        onDeleteAccountingObjectById = {
            intentHandler.invoke(
                MountingDetailStore.Intent.OnDeleteRecordByIdClicked(
                    id = it
                )
            )
        },
    )

    // The insets are taken as plain numbers of dp and applied as top and bottom padding, so the
    // toolbar and bottom bars sit clear of the system bars.
    AppTheme {
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                BaseToolbar(
                    title = stringResource(R.string.mounting),
                    startImageId = R.drawable.ic_arrow_back,
                    onStartImageClickListener = {
                        intentHandler.invoke(
                            MountingDetailStore.Intent.OnBackClicked
                        )
                    }
                )
            },
            content = {
                Content(
                    values = it,
                    onTabClickListener = { index ->
                        intentHandler.invoke(
                            MountingDetailStore.Intent.OnSelectPage(index)
                        )
                    },
                    coroutineScope = coroutineScope,
                    selectedPage = state.selectedPage,
                    pagerState = pagerState,
                    tabs = tabs,
                )
            }
        )
        // The dialog is placed beside the Scaffold inside the theme, so it overlays the whole
        // screen. It shows for as long as dialogType is SAVE. Confirm and dismiss only send
        // intents, so whether the dialog closes depends on the next state.
        if (state.dialogType == AlertType.SAVE) {
            ConfirmAlertDialog(
                textRes = R.string.common_confirm_save_text,
                onDismiss = {
                    intentHandler.invoke(
                        MountingDetailStore.Intent.OnSaveDismissed
                    )
                },
                onConfirmClick = {
                    intentHandler.invoke(
                        MountingDetailStore.Intent.OnSaveConfirmed
                    )
                }
            )
        }
    }
}

/**
 * Lays out the tab row above the pager and keeps three values consistent: the store's
 * selectedPage, the pager's position and the tab row's highlight.
 */
@OptIn(
    ExperimentalPagerApi::class,
    ExperimentalMaterialApi::class
)
@Composable
private fun Content(
    values: PaddingValues,
    onTabClickListener: (index: Int) -> Unit,
    coroutineScope: CoroutineScope,
    selectedPage: Int,
    pagerState: PagerState,
    tabs: List<BaseTab>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The tab row receives two pages: selectedPage is the one the store has confirmed, and
        // targetPage is the one a swipe in progress is heading to.
        DoubleTabRow(
            modifier = Modifier
                .padding(16.dp)
                .border(
                    width = 1.dp,
                    color = graphite2,
                    shape = RoundedCornerShape(8.dp)
                ),
            tabs = tabs,
            selectedPage = selectedPage,
            targetPage = pagerState.targetPage,
            onTabClickListener = { index ->
                onTabClickListener(index)
                coroutineScope.launch {
                    // The store is told about the click first, and then the pager jumps to the
                    // page in a coroutine. scrollToPage moves without animation.
                    pagerState.scrollToPage(index)
                }
            },
            tabIndicator = { tabPositions -> TabRowIndicator(tabPositions, pagerState) },
            tabTextStyle = AppTheme.typography.body2,
            backgroundColor = white,
            selectedTextColor = AppTheme.colors.mainColor,
            unselectedTextColor = graphite5
        )
        MediumSpacer()
        // The page count follows the tab list, so adding a tab to getTabs adds a pager page with
        // no other change. Each page calls its tab's screen lambda.
        HorizontalPager(
            count = tabs.size,
            state = pagerState
        ) { page ->
            tabs[page].screen()
        }
        // Keyed on currentPage, this runs on first composition and again each time the pager
        // settles on a new page, such as after a swipe. The inequality check stops a second
        // OnSelectPage for a page the store already holds. For example, a click on tab 1 reports
        // index 1 and then scrolls there; when currentPage becomes 1 and selectedPage is already
        // 1, nothing more is sent.
        LaunchedEffect(pagerState.currentPage) {
            if (pagerState.currentPage != selectedPage) {
                onTabClickListener(pagerState.currentPage)
            }
        }
    }
}

/**
 * Builds the two tabs. The screen lambdas capture the values passed in, so each recomposition of
 * MountingDetailScreen rebuilds them with fresh state. Both tabs derive barcode camera mode from
 * the same readingModeTab comparison.
 */
@Composable
private fun getTabs(
    status: MountingStatus,
    params: List<ParamDomain>,
    isLoading: Boolean,
    accountingObject: AccountingObjectDomain?,
    selectedAccountingPage: Int,
    comment: String?,
    isListEndReached: Boolean,
    canCreate: Boolean,
    accountingObjects: List<MountingRecordDomain>,
    readingModeTab: ReadMode = ReadMode.RFID,
    onParamClick: (ParamDomain) -> Unit,
    onParamCross: (ParamDomain) -> Unit,
    onChooseAccountingObject: () -> Unit,
    onDeleteAccountingObject: () -> Unit,
    onSettings: () -> Unit,
    onOpenBarcodeCamera: () -> Unit,
    onSave: () -> Unit,
    onComment: () -> Unit,
    onConduct: () -> Unit,
    loadNext: () -> Unit,
    onCreate: () -> Unit,
    onDeleteAccountingObjectById: (String) -> Unit
) = listOf(
    BaseTab(
        title = stringResource(R.string.inventory_params),
        screen = {
            MountingParamContent(
                status = status,
                accountingObject = accountingObject,
                params = params,
                selectedPage = selectedAccountingPage,
                isBarcodeCameraMode = readingModeTab == ReadMode.BARCODE_CAMERA,
                comment = comment,
                canCreate = canCreate,
                onParamClickListener = onParamClick,
                onCrossClickListener = onParamCross,
                onChooseAccountingObjectClickListener = onChooseAccountingObject,
                onDeleteAccountingObjectClickListener = onDeleteAccountingObject,
                onSettingsClickListener = onSettings,
                onOpenBarcodeCameraClickListener = onOpenBarcodeCamera,
                onSaveClickListener = onSave,
                onCommentClickListener = onComment,
                onConductClickListener = onConduct,
                onCreateClickListener = onCreate,
            )
        },
    ),
    BaseTab(
        title = stringResource(R.string.mounting_AO),
        screen = {
            MountingRecordContent(
                status = status,
                selectedPage = selectedAccountingPage,
                isLoading = isLoading,
                isEndReached = isListEndReached,
                canCreate = canCreate,
                onLoadNext = loadNext,
                isBarcodeCameraMode = readingModeTab == ReadMode.BARCODE_CAMERA,
                accountingObjects = accountingObjects,
                onSettingsClickListener = onSettings,
                onSaveClickListener = onSave,
                onConductClickListener = onConduct,
                onCreateClickListener = onCreate,
                onOpenBarcodeCameraClickListener = onOpenBarcodeCamera,
                onChooseAccountingObjectClickListener = onChooseAccountingObject,
                onDeleteAccountingObjectClickListener = onDeleteAccountingObjectById
            )
        },
    ),
)

/**
 * Parameters tab: a lazy list of parameter fields, then the accounting object the mounting is
 * installed in, then a comment field. It shares the bottom bar choice with the records tab.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MountingParamContent(
    status: MountingStatus,
    accountingObject: AccountingObjectDomain?,
    params: List<ParamDomain>,
    selectedPage: Int,
    isBarcodeCameraMode: Boolean = false,
    comment: String?,
    canCreate: Boolean,
    onParamClickListener: (ParamDomain) -> Unit,
    onCrossClickListener: (ParamDomain) -> Unit,
    onChooseAccountingObjectClickListener: () -> Unit,
    onDeleteAccountingObjectClickListener: () -> Unit,
    onSettingsClickListener: () -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit,
    onSaveClickListener: () -> Unit,
    onCommentClickListener: () -> Unit,
    onConductClickListener: () -> Unit,
    onCreateClickListener: () -> Unit,
) {
    Scaffold(
        bottomBar = {
            if(canCreate){
                MountingCanCreateBottomBar(
                    onCreateClickListener = onCreateClickListener,
                    onChooseAccountingObjectClickListener = onChooseAccountingObjectClickListener,
                    selectedPage = selectedPage,
                    isBarcodeCameraMode = isBarcodeCameraMode,
                    onSettingsClickListener = onSettingsClickListener,
                    onOpenBarcodeCameraClickListener = onOpenBarcodeCameraClickListener
                )
            } else {
                MountingBottomBar(
                    status = status,
                    selectedPage = selectedPage,
                    isBarcodeCameraMode = isBarcodeCameraMode,
                    onChooseAccountingObjectClickListener = onChooseAccountingObjectClickListener,
                    onSettingsClickListener = onSettingsClickListener,
                    onOpenBarcodeCameraClickListener = onOpenBarcodeCameraClickListener,
                    onSaveClickListener = onSaveClickListener,
                    onConductClickListener = onConductClickListener
                )
            }
        }
    ) { innerValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerValues),
        ) {
            // A non-blank value is shown as a selected field carrying that value. The cross
            // appears only when cancel is exactly true, so a null cancel hides it. A blank value,
            // including whitespace only, is shown as an empty field with its mandatory marker.
            items(params) { item ->
                if (item.value.isNotBlank()) {
                    SelectedBaseField(
                        label = stringResource(item.type.titleId),
                        value = item.value,
                        onFieldClickListener = { onParamClickListener(item) },
                        clickable = item.isClickable,
                        isCrossVisible = item.cancel == true,
                        onCrossClickListener = { onCrossClickListener(item) }
                    )
                } else {
                    UnselectedBaseField(
                        label = stringResource(item.type.titleId),
                        onFieldClickListener = { onParamClickListener(item) },
                        isMandatory = item.isMandatory
                    )
                }
            }

            // The label and the accounting object slot form one list item. When an object is
            // chosen it is shown with a bottom line; when none is chosen, a field is shown that
            // opens the choice.
            item {
                Text(
                    text = stringResource(R.string.mounting_install_in_AO),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp
                    ),
                    color = graphite5,
                    style = AppTheme.typography.body2
                )
                if (accountingObject != null) {
                    // takeIf turns the delete lambda into null when the document is COMPLETED, so
                    // the item gets no delete handler in that state.
                    AccountingObjectItem(
                        accountingObject = accountingObject,
                        onDeleteClickListener = { onDeleteAccountingObjectClickListener() }.takeIf { status != MountingStatus.COMPLETED },
                        isShowBottomLine = true,
                        status = accountingObject.status?.type
                    )
                } else {
                    UnselectedBaseField(
                        label = stringResource(R.string.choose_accounting_object),
                        onFieldClickListener = onChooseAccountingObjectClickListener
                    )
                }
            }

            item {
                // A null comment is shown as an empty string.
                Comment(
                    comment = comment ?: "",
                    onClick = onCommentClickListener
                )
            }
        }
    }
}


/**
 * Records tab: a paged list of records with their accounting objects, an empty placeholder when
 * there are none, and a progress row while loading.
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
    onDeleteAccountingObjectClickListener: (String) -> Unit
) {
    // The list state is remembered outside the Scaffold so that the LazyColumn and the paging
    // effect below read the same scroll position.
    val listState = rememberLazyListState()
    Scaffold(
        bottomBar = {
            if(canCreate){
                MountingCanCreateBottomBar(
                    onCreateClickListener = onCreateClickListener,
                    onChooseAccountingObjectClickListener = onChooseAccountingObjectClickListener,
                    selectedPage = selectedPage,
                    isBarcodeCameraMode = isBarcodeCameraMode,
                    onSettingsClickListener = onSettingsClickListener,
                    onOpenBarcodeCameraClickListener = onOpenBarcodeCameraClickListener
                )
            } else {
                MountingBottomBar(
                    status = status,
                    selectedPage = selectedPage,
                    isBarcodeCameraMode = isBarcodeCameraMode,
                    onChooseAccountingObjectClickListener = onChooseAccountingObjectClickListener,
                    onSettingsClickListener = onSettingsClickListener,
                    onOpenBarcodeCameraClickListener = onOpenBarcodeCameraClickListener,
                    onSaveClickListener = onSaveClickListener,
                    onConductClickListener = onConductClickListener
                )
            }
        }
    ) { innerValues ->
        if (accountingObjects.isEmpty()) {
            // With no records the LazyColumn isn't composed, so the progress row isn't shown
            // during the first load either. The placeholder is given empty padding instead of the
            // Scaffold's inner padding.
            DocumentEmpty(PaddingValues())
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerValues),
                state = listState
            ) {
                // Rows are keyed by record id so that item state stays with the right record as
                // unsaved and loaded records merge. A record with a null accountingObject renders
                // nothing. Delete passes the accounting object's id, not the record id. The bottom
                // line is hidden only on the last row, for example index 11 of 12.
                itemsIndexed(
                    accountingObjects,
                    key = { _, item -> item.id }
                ) { index, item ->
                    item.accountingObject?.let { accountingObject ->
                        AccountingObjectItem(
                            accountingObject = accountingObject,
                            status = accountingObject.status?.type,
                            isShowBottomLine = index != accountingObjects.lastIndex,
                            onDeleteClickListener = { onDeleteAccountingObjectClickListener(accountingObject.id) }
                                .takeIf { status != MountingStatus.COMPLETED }
                        )
                    }
                }

                // While loading, the spinner is added as one extra item after the last record,
                // below the rows.
                if (isLoading) item {
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.mainColor
                    )
                }
            }
        }
    }

    // Reading firstVisibleItemIndex during composition makes this composable recompose as the list
    // scrolls, which is what lets the index change the effect's key.
    val firstVisibleItemIndex = listState.firstVisibleItemIndex
    // The size, loading and end flags are keys too, so the paging check runs again when the first
    // visible index moves or when one of these values changes.
    LaunchedEffect(firstVisibleItemIndex, accountingObjects.size, isLoading, isEndReached) {
        // The current size, loading and end flags are passed to subscribePagingListIndex, which
        // decides whether to call onLoadNext. A change in any key cancels the previous run of this
        // block and starts a new one.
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
 * Bar for an existing document. Camera, reading settings, choose and conduct are disabled once
 * status is COMPLETED. The save buttons are given no enabled flag.
 */
@Composable
fun MountingBottomBar(
    status: MountingStatus,
    selectedPage: Int,
    isBarcodeCameraMode: Boolean = false,
    onChooseAccountingObjectClickListener: () -> Unit,
    onSettingsClickListener: () -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit,
    onSaveClickListener: () -> Unit,
    onConductClickListener: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The camera button appears only in barcode camera mode, and the spacer after it appears
        // with it.
        if (isBarcodeCameraMode) {
            ImageButton(
                imageId = R.drawable.ic_camera,
                paddings = PaddingValues(13.dp),
                isEnabled = status != MountingStatus.COMPLETED,
                onClick = onOpenBarcodeCameraClickListener
            )

            Spacer(modifier = Modifier.width(8.dp))
        }

        BoxImageButton(
            imageId = R.drawable.ic_reading,
            paddings = PaddingValues(10.dp),
            imageSize = DpSize(30.dp, 30.dp),
            isEnabled = status != MountingStatus.COMPLETED,
            onClick = onSettingsClickListener
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Page 1 is the records tab in getTabs order. There the bar shows a wide choose button
        // plus save and conduct icons. On the parameters tab it shows wide save and conduct
        // buttons instead.
        if (selectedPage == 1) {
            BaseButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.common_choose),
                enabled = status != MountingStatus.COMPLETED,
                onClick = onChooseAccountingObjectClickListener
            )

            Spacer(modifier = Modifier.width(8.dp))

            ImageButton(
                imageId = R.drawable.ic_save,
                paddings = PaddingValues(13.dp),
                onClick = onSaveClickListener
            )

            Spacer(modifier = Modifier.width(8.dp))

            ImageButton(
                imageId = R.drawable.ic_check_white,
                paddings = PaddingValues(13.dp),
                isEnabled = status != MountingStatus.COMPLETED,
                onClick = onConductClickListener,
            )
        } else {
            BaseButton(
                onClick = onSaveClickListener,
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.common_save)
            )

            Spacer(modifier = Modifier.width(8.dp))

            BaseButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.common_conduct),
                enabled = status != MountingStatus.COMPLETED,
                onClick = onConductClickListener
            )
        }
    }
}

/**
 * Bar used when canCreate is true. It has no status checks and passes no enabled flag to any
 * button. Create is always present, and a choose button joins it only on the records tab, page 1.
 */
@Composable
fun MountingCanCreateBottomBar(
    selectedPage: Int,
    isBarcodeCameraMode: Boolean = false,
    onChooseAccountingObjectClickListener: () -> Unit,
    onSettingsClickListener: () -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit,
    onCreateClickListener: () -> Unit
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isBarcodeCameraMode) {
            ImageButton(
                imageId = R.drawable.ic_camera,
                paddings = PaddingValues(13.dp),
                onClick = onOpenBarcodeCameraClickListener
            )

            Spacer(modifier = Modifier.width(8.dp))
        }

        BoxImageButton(
            imageId = R.drawable.ic_reading,
            paddings = PaddingValues(10.dp),
            imageSize = DpSize(30.dp, 30.dp),
            onClick = onSettingsClickListener
        )

        Spacer(modifier = Modifier.width(8.dp))

        if (selectedPage == 1) {
            BaseButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.common_choose),
                onClick = onChooseAccountingObjectClickListener
            )

            Spacer(modifier = Modifier.width(8.dp))
        }

        // Create shares the weighted width with choose when both are shown, so on page 1 each
        // takes half of the space left after the icon buttons.
        BaseButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.common_create),
            onClick = onCreateClickListener
        )


        // This spacer adds 8dp after the create button at the end of the row.
        Spacer(modifier = Modifier.width(8.dp))

    }
}
