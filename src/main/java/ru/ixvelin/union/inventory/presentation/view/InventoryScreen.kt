/*
 * Renders the inventory screen in Jetpack Compose from one InventoryStore.State snapshot, and
 * reports every user action through callback lambdas instead of changing state itself.
 * InventoryScreen wraps a Scaffold with a toolbar, a two-button bottom bar on page 0, and at most
 * one dialog chosen by state.dialogType. Content asks getTabs for the pages that
 * state.enabledPages allows, shows a tab row only when there are at least two pages, and hosts
 * them in an Accompanist HorizontalPager. Page selection flows both ways: tab clicks report the
 * index and animate the pager, and a snapshotFlow over pagerState.currentPage reports swipes
 * through onPageChanged, so the store's selectedPage keeps following the pager.
 */
package ru.ixvelin.union.inventory.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.BaseTab
import com.pritatro.utils.targetPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatus
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventory.domain.entity.InventoryPage
import ru.ixvelin.union.inventory.presentation.store.InventoryStore
import ru.ixvelin.union.inventoryAccountingObject.presentation.view.AttentionNotMarking
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationParamDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.systemSettings.domain.InventorySystemSettingsDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ConfirmAlertDialog
import com.pritatro.ui.DoubleTabRow
import ru.ixvelin.union.ui.InfoDialog
import ru.ixvelin.union.ui.ButtonBottomBar
import ru.ixvelin.union.ui.InventoryNomenclatureItemView
import ru.ixvelin.union.ui.InventoryRadioButtonField
import ru.ixvelin.union.ui.ParamView
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.ui.LoadingDialog
import ru.ixvelin.union.ui.MediumSpacer
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.TabRowIndicator
import ru.ixvelin.union.ui.UnselectedBaseField
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.ui.graphite5
import ru.ixvelin.union.ui.white

/**
 * Entry composable for the screen. It reads all data from state and owns only the remembered pager
 * state and coroutine scope. Whatever the user does ends up in one of the listener parameters.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun InventoryScreen(
    state: InventoryStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onDropClickListener: () -> Unit,
    onInventoryCreateClickListener: () -> Unit,
    onPageChanged: (Int) -> Unit,
    onParamClickListener: (ParamDomain) -> Unit,
    onParamCrossClickListener: (ParamDomain) -> Unit,
    onSaveClickListener: () -> Unit,
    onInWorkClickListener: () -> Unit,
    onSaveConfirmClickListener: () -> Unit,
    onSaveDismissClickListener: () -> Unit,
    onInWorkConfirmClickListener: () -> Unit,
    onInWorkDismissClickListener: () -> Unit,
    onAccountingObjectClickListener: (AccountingObjectDomain) -> Unit,
    onInventoryNomenclatureClickListener: (String) -> Unit,
    onExitConfirmClickListener: () -> Unit,
    onAlertDismissClickListener: () -> Unit,
    onDropConfirmedClickListener: () -> Unit,
    onInventoryLocationParamClickListener: () -> Unit,
    onInventoryLocationParamsClearClickListener: () -> Unit,
    onInventoryFillClickListener: () -> Unit,
    onWriteOffParamClickListener: (BooleanParamDomain) -> Unit,
    onWrittenOffParamClickListener: (BooleanParamDomain) -> Unit,
    showCreateDialog: () -> Unit
) {
    // The argument only sets the starting page on first composition, because the pager state is
    // remembered. Later changes to state.selectedPage do not scroll the pager by themselves; the
    // pager moves only by swipes or by the tab click handler in Content.
    val pagerState = rememberPagerState(state.selectedPage)
    // The scope is bound to this composition and is cancelled when the screen leaves it. Content
    // uses it to run the suspending animateScrollToPage from a plain click handler.
    val coroutineScope = rememberCoroutineScope()

    // One flag drives two things: whether the fill button is enabled and whether parameter fields
    // are clickable (passed on as isInventoryChangePermitted).
    val roundInProgress = state.canCreateInventory

    AppTheme {
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                Toolbar(onBackClickListener)
            },
            bottomBar = {
                if (state.selectedPage == 0) {
                    // The bottom bar is composed only while selectedPage is 0, which is the first
                    // tab built by getTabs. That is the params tab when InventoryPage.PARAMS is
                    // enabled, otherwise whichever enabled page comes first.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(graphite2)
                            .padding(16.dp)
                    ) {
                        // Fill is enabled only when roundInProgress is true. Its loading look
                        // follows state.isLoading separately, so the button can be enabled and
                        // show loading at the same time.
                        ButtonBottomBar(
                            text = stringResource(R.string.inventory_fill),
                            onClick = onInventoryFillClickListener,
                            loading = state.isLoading,
                            isEnabled = roundInProgress
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        // Create is disabled while loading. It calls showCreateDialog rather than
                        // creating anything, so actual creation waits for a confirmed dialog.
                        ButtonBottomBar(
                            text = stringResource(R.string.common_create),
                            onClick = showCreateDialog,
                            loading = state.isLoading,
                            isEnabled = !state.isLoading
                        )
                    }
                }
            }
        ) { contentPadding ->
            Content(
                state = state,
                onTabClickListener = onPageChanged,
                onParamClickListener = onParamClickListener,
                onParamCrossClickListener = onParamCrossClickListener,
                coroutineScope = coroutineScope,
                selectedPage = state.selectedPage,
                pagerState = pagerState,
                paddingValues = contentPadding,
                onAccountingObjectClickListener = onAccountingObjectClickListener,
                onInventoryNomenclatureClickListener = onInventoryNomenclatureClickListener,
                isInventoryChangePermitted = roundInProgress,
                isExistNonMarkingAccountingObject = state.isExistNonMarkingAccountingObject(),
                onInventoryLocationParamClickListener = onInventoryLocationParamClickListener,
                onInventoryLocationParamsClearClickListener = onInventoryLocationParamsClearClickListener,
                onWriteOffParamClickListener = onWriteOffParamClickListener,
                onWrittenOffParamClickListener = onWrittenOffParamClickListener
            )
        }

        // Dialogs are composed after the Scaffold, inside the same theme, so they draw over the
        // content. Only the single type in state.dialogType is shown, and any value not listed
        // here shows nothing.
        when (state.dialogType) {
            // Confirming or dismissing the save prompt goes to its own save listeners, not to the
            // shared alert dismiss.
            AlertType.SAVE -> {
                ConfirmAlertDialog(
                    textRes = R.string.common_confirm_save_text,
                    onDismiss = onSaveDismissClickListener,
                    onConfirmClick = onSaveConfirmClickListener
                )
            }

            // The in-work prompt also has its own dedicated confirm and dismiss listeners.
            AlertType.IN_WORK -> {
                ConfirmAlertDialog(
                    textRes = R.string.inventory_in_work_dialog,
                    onDismiss = onInWorkDismissClickListener,
                    onConfirmClick = onInWorkConfirmClickListener
                )
            }

            // Exit and drop share onAlertDismissClickListener for dismissal and differ only in
            // text and confirm action.
            AlertType.EXIT -> {
                ConfirmAlertDialog(
                    textRes = R.string.inventory_exit_confirm,
                    onDismiss = onAlertDismissClickListener,
                    onConfirmClick = onExitConfirmClickListener
                )
            }

            // Confirming here calls onDropConfirmedClickListener. onDropClickListener is the one
            // that is not wired anywhere in this composable.
            AlertType.DROP -> {
                ConfirmAlertDialog(
                    textRes = R.string.inventory_drop_confirm,
                    onDismiss = onAlertDismissClickListener,
                    onConfirmClick = onDropConfirmedClickListener
                )
            }

            // All three flags receive state.isLoading, so getLoadingTitle picks its first matching
            // branch. When isLoading is true the title is the create-loading text; when it is
            // false it falls through to the waiting text.
            AlertType.LOADING -> {
                LoadingDialog(
                    title = getLoadingTitle(
                        isInWorkLoading = state.isLoading,
                        isCreateLoading = state.isLoading,
                        isSavingLoading = state.isLoading
                    )
                )
            }
            // An informational dialog with a single OK button. Dismissing it uses the shared alert
            // dismiss listener.
            AlertType.MANDATORY_FIELDS -> InfoDialog(
                title = stringResource(id = R.string.document_mandatory_fields_dialog),
                confirmButtonText = stringResource(id = R.string.common_ok),
                onDismiss = onAlertDismissClickListener,
            )

            // A yes/no prompt. Yes calls onInventoryCreateClickListener and No uses the shared
            // dismiss listener, so creation happens only from here in this composable.
            AlertType.LIST_ITEM -> ConfirmAlertDialog(
                confirmTextRes = R.string.common_yes,
                dismissTextRes = R.string.common_no,
                textRes = R.string.inventory_create_items_dialog,
                onDismiss = onAlertDismissClickListener,
                onConfirmClick = onInventoryCreateClickListener
            )

            else -> {}
        }
    }

    // Keyed on pagerState, so the collector starts once per pager state. snapshotFlow emits the
    // current page when collection starts and again on every change, so onPageChanged also fires
    // once at startup with the initial page. After a tab click the index is reported by the click
    // handler and again here when currentPage reaches it, so the receiver sees repeated values.
    LaunchedEffect(pagerState) {
        snapshotFlow {
            pagerState.currentPage
        }.collect {
            onPageChanged(it)
        }
    }
}

/**
 * Lays out the optional tab row, the unmarked-object banner or a spacer, and the pager whose pages
 * come from getTabs. The tab list, pager count and tab row all come from the same list, so they
 * stay in step.
 */
@Composable
@OptIn(ExperimentalPagerApi::class)
private fun Content(
    state: InventoryStore.State,
    onTabClickListener: (Int) -> Unit,
    onParamClickListener: (ParamDomain) -> Unit,
    onParamCrossClickListener: (ParamDomain) -> Unit,
    onAccountingObjectClickListener: (AccountingObjectDomain) -> Unit,
    onInventoryNomenclatureClickListener: (String) -> Unit,
    coroutineScope: CoroutineScope,
    selectedPage: Int,
    pagerState: PagerState,
    paddingValues: PaddingValues,
    isInventoryChangePermitted: Boolean,
    isExistNonMarkingAccountingObject: Boolean,
    onInventoryLocationParamClickListener: () -> Unit,
    onInventoryLocationParamsClearClickListener: () -> Unit,
    onWriteOffParamClickListener: (BooleanParamDomain) -> Unit,
    onWrittenOffParamClickListener: (BooleanParamDomain) -> Unit
) {
    // The list is rebuilt on every recomposition, because titles come from stringResource and
    // embed the current counts.
    val tabs = getTabs(
        state = state,
        paddingValues = paddingValues,
        onParamClickListener = onParamClickListener,
        onParamCrossClickListener = onParamCrossClickListener,
        isInventoryChangePermitted = isInventoryChangePermitted,
        onAccountingObjectClickListener = onAccountingObjectClickListener,
        onInventoryNomenclatureClickListener = onInventoryNomenclatureClickListener,
        onInventoryLocationParamClickListener = onInventoryLocationParamClickListener,
        onInventoryLocationParamsClearClickListener = onInventoryLocationParamsClearClickListener,
        onWriteOffParamClickListener = onWriteOffParamClickListener,
        onWrittenOffParamClickListener = onWrittenOffParamClickListener
    )

    Column {
        // With a single page the row is hidden and only the pager shows. With no enabled pages the
        // pager gets count 0 and shows nothing.
        if (tabs.size > 1) {
            val targetPage = pagerState.targetPage

            // Receives both selectedPage from the store and targetPage read from the pager, and
            // selected or unselected text colours for the tabs.
            DoubleTabRow(
                modifier = Modifier
                    .padding(16.dp)
                    .border(
                        width = 1.dp,
                        color = graphite2,
                        shape = RoundedCornerShape(8.dp)
                    ),
                selectedPage = selectedPage,
                targetPage = targetPage,
                tabs = tabs,
                tabTextStyle = AppTheme.typography.body2,
                backgroundColor = white,
                selectedTextColor = AppTheme.colors.mainTextColor,
                unselectedTextColor = graphite5,
                onTabClickListener = { index ->
                    onTabClickListener(index)
                    coroutineScope.launch {
                        // The click reports the index first and then animates the pager in the
                        // remembered scope. The resulting currentPage change is reported again by
                        // the LaunchedEffect in InventoryScreen.
                        pagerState.animateScrollToPage(index)
                    }
                },
                tabIndicator = {
                    TabRowIndicator(
                        it,
                        pagerState
                    )
                }
            )
        }

        // The banner needs an unmarked object and a display flag that is not false. The flag
        // counts as true when inventoryRulesSettings is null. If there are unmarked objects but
        // the flag is false, neither the banner nor the spacer below is drawn. If there are no
        // unmarked objects, only the spacer is drawn.
        if (isExistNonMarkingAccountingObject) {
            val displayUnmarkedAccountingObjects =
                state.inventoryRulesSettings?.displayUnmarkedAccountingObjectsFlag ?: true
            if (displayUnmarkedAccountingObjects) {
                AttentionNotMarking()
            }
        } else {
            MediumSpacer()
        }

        // Page numbers are positions in the filtered tab list, not InventoryPage values. With
        // enabledPages holding only AO and REMAINS, page 0 is accounting objects and page 1 is
        // remains.
        HorizontalPager(
            count = tabs.size,
            state = pagerState
        ) { page: Int ->
            tabs[page].screen()
        }
    }
}

/**
 * Builds the pages in a fixed order (PARAMS, AO, REMAINS) and skips any page missing from
 * state.enabledPages. It is composable only because titles are resolved with stringResource. Each
 * screen lambda reads state when the page composes, using the state captured in this call.
 */
@Composable
private fun getTabs(
    state: InventoryStore.State,
    paddingValues: PaddingValues,
    onParamClickListener: (ParamDomain) -> Unit,
    onParamCrossClickListener: (ParamDomain) -> Unit,
    isInventoryChangePermitted: Boolean,
    onAccountingObjectClickListener: (AccountingObjectDomain) -> Unit,
    onInventoryNomenclatureClickListener: (String) -> Unit,
    onInventoryLocationParamClickListener: () -> Unit,
    onInventoryLocationParamsClearClickListener: () -> Unit,
    onWriteOffParamClickListener: (BooleanParamDomain) -> Unit,
    onWrittenOffParamClickListener: (BooleanParamDomain) -> Unit,
): List<BaseTab> {
    val tabs = mutableListOf<BaseTab>()

    // The params page receives isAccountingObjectPage from the same enabledPages set. The
    // write-off toggles inside it appear only when the AO page is enabled too.
    if (state.enabledPages.contains(InventoryPage.PARAMS)) {
        tabs.add(
            BaseTab(
                title = stringResource(id = R.string.inventory_params),
                screen = {
                    ParamContent(
                        params = state.params,
                        writeOffBooleanParams = state.writeOffBooleanParams,
                        onParamClickListener = onParamClickListener,
                        onParamCrossClickListener = onParamCrossClickListener,
                        isInventoryChangePermitted = isInventoryChangePermitted,
                        paddingValues = paddingValues,
                        inventoryLocationParams = state.inventoryLocationParams,
                        writtenOffBooleanParams = state.writtenOffBooleanParams,
                        inventorySystemSettings = state.inventorySystemSettings,
                        isAccountingObjectPage = state.enabledPages.contains(InventoryPage.AO),
                        onInventoryLocationParamClickListener = onInventoryLocationParamClickListener,
                        onInventoryLocationParamsClearClickListener = onInventoryLocationParamsClearClickListener,
                        onWriteOffParamClickListener = onWriteOffParamClickListener,
                        onWrittenOffParamClickListener = onWrittenOffParamClickListener
                    )
                }
            )
        )
    }

    // The title shows the list size, so 12 accounting objects give "<label> (12)". The marking
    // indicator defaults to shown when inventoryRulesSettings is null, the same rule as the banner
    // in Content.
    if (state.enabledPages.contains(InventoryPage.AO)) {
        tabs.add(
            BaseTab(
                title = "${stringResource(id = R.string.inventory_accounting_object)} (${state.accountingObjectList.size})",
                screen = {
                    AccountingObjectScreen(
                        isLoading = state.isLoading,
                        showMarkingIndicator = state.inventoryRulesSettings?.displayUnmarkedAccountingObjectsFlag
                            ?: true,
                        accountingObjectList = state.accountingObjectList,
                        onAccountingObjectClickListener = onAccountingObjectClickListener,
                        paddingValues = paddingValues,
                    )
                }
            )
        )
    }

    // The count in the title comes from state.nomenclaturesCount, not from the size of
    // inventoryNomenclatures, which also holds header rows. The expected count is hidden only when
    // the settings flag is explicitly true; a null setting keeps it visible.
    if (state.enabledPages.contains(InventoryPage.REMAINS)) {
        tabs.add(
            BaseTab(
                title = "${stringResource(id = R.string.inventory_reserves)} (${state.nomenclaturesCount})",
                screen = {
                    InventoryNomenclatureScreen(
                        isShowExpectedCount = !(state.inventoryRulesSettings?.notDisplayPlannedRemainsQuantityInMobileClient
                            ?: false),
                        isLoading = state.isLoading,
                        inventoryNomenclatures = state.inventoryNomenclatures,
                        onInventoryNomenclatureClickListener = onInventoryNomenclatureClickListener,
                        paddingValues = paddingValues,
                    )
                }
            )
        )
    }

    // The list may be empty when no page is enabled. Content then shows no tab row and a pager
    // with zero pages.
    return tabs
}

/**
 * Shows the editable inventory parameters, then a location field, then, if accounting objects are
 * part of the inventory, two groups of boolean toggles, with a trailing spacer. Every edit is only
 * reported through the listeners.
 */
@Composable
private fun ParamContent(
    params: List<ParamDomain>,
    writeOffBooleanParams: List<BooleanParamDomain>,
    onParamClickListener: (ParamDomain) -> Unit,
    onParamCrossClickListener: (ParamDomain) -> Unit,
    isInventoryChangePermitted: Boolean,
    paddingValues: PaddingValues,
    inventoryLocationParams: List<InventoryLocationParamDomain>,
    writtenOffBooleanParams: List<BooleanParamDomain>,
    inventorySystemSettings: InventorySystemSettingsDomain? = null,
    isAccountingObjectPage: Boolean = true,
    onInventoryLocationParamClickListener: () -> Unit,
    onInventoryLocationParamsClearClickListener: () -> Unit,
    onWriteOffParamClickListener: (BooleanParamDomain) -> Unit,
    onWrittenOffParamClickListener: (BooleanParamDomain) -> Unit,
) {
    // The Scaffold content padding is applied inside the page, so the list is not hidden under the
    // bottom bar.
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .padding(paddingValues)
    ) {
        // Rows are keyed by param type, so each type may appear only once in params; LazyColumn
        // rejects duplicate keys. Stable keys also keep each row's state tied to its type when the
        // list changes.
        items(
            count = params.size,
            key = { params[it].type }
        ) { index ->
            val item = params[index]
            // A field is interactive only when the param itself allows clicks and the inventory
            // may be changed. The same flag also controls the clear cross.
            val enabled = item.isClickable && isInventoryChangePermitted
            // A blank value, including whitespace only, counts as unset. Such a field is drawn as
            // unselected and can show the mandatory marker instead of a value.
            if (item.value.isNotBlank()) {
                SelectedBaseField(
                    label = stringResource(id = item.type.titleId),
                    value = item.value,
                    onFieldClickListener = { onParamClickListener(item) },
                    clickable = enabled,
                    isCrossVisible = enabled,
                    onCrossClickListener = { onParamCrossClickListener(item) },
                    cancel = item.cancel
                )
            } else {
                // An unset field still reports clicks through onParamClickListener, but only when
                // it is enabled. It has no clear action because there is nothing to clear.
                UnselectedBaseField(
                    label = stringResource(id = item.type.titleId),
                    onFieldClickListener = { onParamClickListener(item) },
                    clickable = enabled,
                    isMandatory = item.isMandatory
                )
            }
        }

        // The location field is always present, whether or not the list is empty.
        item {
            // Only the values are shown, one per line. Two locations with values A and B render as
            // "A\nB".
            val fields = inventoryLocationParams.map { it.value }
            if (fields.isNotEmpty()) {
                SelectedBaseField(
                    label = stringResource(id = R.string.inventory_location),
                    value = fields.joinToString(separator = "\n"),
                    onFieldClickListener = onInventoryLocationParamClickListener,
                    clickable = isInventoryChangePermitted,
                    isCrossVisible = isInventoryChangePermitted,
                    onCrossClickListener = onInventoryLocationParamsClearClickListener,
                )
            } else {
                // The mandatory marker comes from the system settings. Missing settings mean the
                // location is not marked as required.
                val isLocationRequired = inventorySystemSettings?.isLocationRequired ?: false
                UnselectedBaseField(
                    label = stringResource(id = R.string.inventory_location),
                    onFieldClickListener = onInventoryLocationParamClickListener,
                    clickable = isInventoryChangePermitted,
                    isMandatory = isLocationRequired
                )
            }
        }

        // The two toggle lists are separated by a doubled spacer below. Both reflect
        // item.isChecked and only report the tapped item; the store decides the new checked state.
        if (isAccountingObjectPage) {
            item {
                MediumSpacer()
            }

            // Write-off toggles report to onWriteOffParamClickListener. Their labels come from
            // each item's manualType.
            itemsIndexed(writeOffBooleanParams) { _, item ->
                InventoryRadioButtonField(
                    label = stringResource(id = item.manualType.titleId),
                    onFieldClickListener = { onWriteOffParamClickListener(item) },
                    isSelected = item.isChecked
                )
            }

            // This and the next spacer together make the wider gap between the write-off group and
            // the written-off group.
            item {
                MediumSpacer()
            }

            item {
                MediumSpacer()
            }

            // Written-off toggles use a separate listener, so the store can tell which group was
            // tapped.
            itemsIndexed(writtenOffBooleanParams) { _, item ->
                InventoryRadioButtonField(
                    label = stringResource(id = item.manualType.titleId),
                    onFieldClickListener = { onWrittenOffParamClickListener(item) },
                    isSelected = item.isChecked
                )
            }
        }

        // A trailing spacer after the last row, whether or not the toggle groups are shown.
        item {
            MediumSpacer()
        }
    }
}

/**
 * While loading, shows a centred waiting text and a spinner instead of the list. The list is not
 * composed at all during that time.
 */
@Composable
private fun AccountingObjectScreen(
    isLoading: Boolean,
    showMarkingIndicator: Boolean,
    accountingObjectList: List<AccountingObjectDomain>,
    onAccountingObjectClickListener: (AccountingObjectDomain) -> Unit,
    paddingValues: PaddingValues
) {
    if (isLoading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(id = R.string.inventory_ao_wait),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(4.dp))

            CircularProgressIndicator()
        }
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Rows are keyed by item.id, so ids must be unique within accountingObjectList. The
            // click passes the whole domain object, not just its id.
            itemsIndexed(
                items = accountingObjectList,
                key = { _, item -> item.id }
            ) { _, item ->
                AccountingObjectItem(
                    accountingObject = item,
                    onAccountingObjectClickListener = { onAccountingObjectClickListener(item) }
                )
            }
        }
    }
}

/**
 * Draws a flat, mixed list: nomenclature rows, plus grouping headers rendered with ParamView from
 * their keyValue. Rows have no keys, so they are identified by position.
 */
@Composable
private fun InventoryNomenclatureScreen(
    isShowExpectedCount: Boolean = true,
    isLoading: Boolean,
    inventoryNomenclatures: List<InventoryNomenclatureView>,
    onInventoryNomenclatureClickListener: (String) -> Unit,
    paddingValues: PaddingValues
) {
    LazyColumn(modifier = Modifier.padding(paddingValues)) {
        // The divider is hidden only when a nomenclature row is the last entry of the whole list.
        // With 5 entries, the row at index 4 gets no divider, but a row followed by a header still
        // gets one. A click reports only the item's id.
        itemsIndexed(
            inventoryNomenclatures
        ) { index, item ->
            when (item) {
                is InventoryNomenclatureView.InventoryNomenclatureItem -> InventoryNomenclatureItemView(
                    item = item,
                    onClick = { onInventoryNomenclatureClickListener(item.id) },
                    isShowDivider = inventoryNomenclatures.lastIndex != index,
                    isShowActual = true,
                    isShowExpectedCount = isShowExpectedCount
                )
                is InventoryNomenclatureView.LocationKeyView -> ParamView(param = item.keyValue)
                is InventoryNomenclatureView.ConsignmentView -> ParamView(param = item.keyValue)
                is InventoryNomenclatureView.MolKeyView -> ParamView(param = item.keyValue)
                is InventoryNomenclatureView.StructuralKeyView -> ParamView(param = item.keyValue)
                is InventoryNomenclatureView.PlantKeyView -> ParamView(param = item.keyValue)
                is InventoryNomenclatureView.StoreKeyView -> ParamView(param = item.keyValue)
                is InventoryNomenclatureView.BalanceUnitKeyView -> ParamView(param = item.keyValue)
                is InventoryNomenclatureView.BookkeepingInvoiceKeyView -> ParamView(param = item.keyValue)
            }
        }
    }
}

/**
 * Fixed title and a back arrow. The arrow forwards to onBackClickListener, and whether to confirm
 * exit is left to the caller.
 */
@Composable
private fun Toolbar(onBackClickListener: () -> Unit
) {
    BaseToolbar(
        title = stringResource(id = R.string.main_inventory),
        startImageId = R.drawable.ic_arrow_back,
        onStartImageClickListener = onBackClickListener,
    )
}

/**
 * Save is shown only when saving is not dynamic, and In work only when the status is CREATED. Both
 * are enabled only if canUpdate is true and neither loading flag is set. With both shown, the
 * equal weights split the row in half with a 16 dp gap.
 */
@Composable
private fun InventoryBottomBar(
    onSaveClickListener: () -> Unit,
    onInWorkClickListener: () -> Unit = {},
    inventoryStatus: InventoryStatus,
    canUpdate: Boolean,
    isDynamicSaveInventory: Boolean,
    isAccountingObjectLoading: Boolean,
    isLoading: Boolean
) {
    Row(
        modifier = Modifier
            .background(graphite2)
            .padding(16.dp)
    ) {
        // The spacer sits inside this branch, so no leading gap is left when the save button is
        // hidden.
        if (!isDynamicSaveInventory) {
            BaseButton(
                text = stringResource(id = R.string.common_save),
                onClick = onSaveClickListener,
                modifier = Modifier.weight(1f),
                enabled = canUpdate && isAccountingObjectLoading.not() && isLoading.not(),
                backgroundColor = AppTheme.colors.secondaryColor
            )

            Spacer(modifier = Modifier.width(16.dp))
        }

        // For any status other than CREATED, only the save button can appear, or nothing at all
        // when saving is dynamic.
        if (inventoryStatus == InventoryStatus.CREATED) {
            BaseButton(
                text = stringResource(id = R.string.common_in_work),
                onClick = onInWorkClickListener,
                modifier = Modifier.weight(1f),
                enabled = canUpdate && isAccountingObjectLoading.not() && isLoading.not(),
                backgroundColor = AppTheme.colors.secondaryColor
            )
        }
    }
}


/**
 * Picks the first true flag in the order create, in work, save. With all three false it falls back
 * to the accounting-object waiting text. For example (false, true, true) gives the in-work text.
 */
@Composable
private fun getLoadingTitle(
    isCreateLoading: Boolean,
    isInWorkLoading: Boolean,
    isSavingLoading: Boolean
): String {
    val title = when {
        isCreateLoading -> {
            R.string.inventory_create_loading
        }

        isInWorkLoading -> {
            R.string.inventory_in_work_loading
        }

        isSavingLoading -> {
            R.string.inventory_save_loading
        }

        else -> {
            R.string.inventory_ao_wait
        }
    }
    // The chosen resource id is resolved here, which is why this function must be called from
    // composition.
    return stringResource(id = title)
}
