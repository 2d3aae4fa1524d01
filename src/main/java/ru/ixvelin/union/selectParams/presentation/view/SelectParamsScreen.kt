/*
 * Draws a screen for picking the value of a manual parameter from a read-only
 * SelectParamsStore.State. It sends every user action out through callback lambdas, so selection,
 * search and paging are handled by the caller. The type of currentParam picks the body. Boolean,
 * location and structural params get their own content, and any other param shows a paged
 * radio-button list that asks for more items as it scrolls. While the state is loading, a
 * full-size centered spinner is added after the Scaffold.
 */
package ru.ixvelin.union.selectParams.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex
import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.BaseFeatureIconActionButton
import ru.ixvelin.union.design.components.SearchableFeatureTopBar
import ru.ixvelin.union.location.domain.entity.LocationDomain
import ru.ixvelin.union.location.presentation.view.LocationContent
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore
import ru.ixvelin.union.structural.domain.entity.StructuralDomain
import ru.ixvelin.union.structural.view.StructuralContent
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ButtonBottomBar
import ru.ixvelin.union.ui.ButtonWithContent
import ru.ixvelin.union.ui.IndicatorWithText
import ru.ixvelin.union.ui.OutlinedImageButton
import ru.ixvelin.union.ui.RadioButtonField
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.ui.white

@Composable
fun SelectParamsScreen(
    state: SelectParamsStore.State,
    appInsets: AppInsets,
    onCrossClickListener: () -> Unit,
    onAcceptClickListener: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onItemSelected: (ParamDomain) -> Unit,
    onLocationBackClick: () -> Unit,
    onStructuralBackClick: () -> Unit,
    onLocationSelected: (LocationDomain) -> Unit,
    onStructuralSelected: (StructuralDomain) -> Unit,
    onLoadNext: () -> Unit,
    onLoadNextLocation: () -> Unit,
    onLoadNextStructural: () -> Unit,
    onCreateParamClickListener: () -> Unit = {},
    onInventoryCategoryClicked: (BooleanParamDomain) -> Unit = {}
) {
    // True when at least one entry in allParams has isFilter set. The booleans are mapped and the
    // list is checked for a true, so [false, true] gives true while an empty list or [false] gives
    // false. This flag switches the title to the filter string and shows the create-issue bottom
    // bar.
    val isAll = state.allParams.map { it.isFilter }.containsAll(listOf(true))

    AppTheme {
        // Search is turned off only for BooleanParamDomain. The plus action appears only for
        // filter params whose type is VEHICLE or MALFUNCTION.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                SelectParamsTopBar(
                    title = stringResource(if (isAll) R.string.filter_title else R.string.manual_structurals),
                    searchEnabled = state.currentParam !is BooleanParamDomain,
                    searchText = state.searchText,
                    navigationText = stringResource(
                        if (state.isFromMenu) {
                            // Opening from the menu labels navigation with main_books, and
                            // otherwise with back. SelectParamsTopBar compares this text against
                            // the same two resources to decide its layout.
                            R.string.main_books
                        } else {
                            R.string.back
                        }
                    ),
                    showCreateAction = state.currentParam.isFilter &&
                        (
                            state.currentParam.type == ManualType.VEHICLE ||
                                state.currentParam.type == ManualType.MALFUNCTION
                            ),
                    onBackClick = onCrossClickListener,
                    onSearchTextChanged = onSearchTextChanged,
                    onCreateClick = onCreateParamClickListener
                )
            },
            bottomBar = {
                if (isAll) {
                    // Shown only when isAll is true. Otherwise the Scaffold gets an empty bottom
                    // slot.
                    ButtonBottomBar(
                        text = stringResource(R.string.documents_create_issue),
                        onClick = onAcceptClickListener
                    )
                }
            }
        ) { values ->
            when (state.currentParam) {
                is BooleanParamDomain -> BooleanParamContent(state, values, onInventoryCategoryClicked)

                is LocationParamDomain -> LocationContent(
                    state = state,
                    onBackClickListener = onLocationBackClick,
                    onPlaceSelected = onLocationSelected,
                    paddingValues = values,
                    isEndReached = state.isListEndReached,
                    isLoading = state.isLoading,
                    onLoadNextLocation = onLoadNextLocation
                )
                is StructuralParamDomain -> StructuralContent(
                    state = state,
                    onBackClickListener = onStructuralBackClick,
                    onStructuralSelected = onStructuralSelected,
                    paddingValues = values,
                    isEndReached = false,
                    isLoading = state.isLoading,
                    onLoadNextStructural = onLoadNextStructural
                )

                else -> Content(
                    state = state,
                    values = values,
                    isLoading = state.isLoading,
                    onItemSelected = onItemSelected,
                    allLoaded = state.isListEndReached,
                    loadNext = onLoadNext
                )
            }
        }
        // Stays up for as long as isLoading holds. The branch bodies also receive isLoading for
        // their own paging.
        if (state.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Picks one of two bars. It uses the searchable bar with the back arrow when search is enabled,
 * and a plain toolbar with a cross icon otherwise; both call onBackClick. Both bars get the same
 * createAction slot, so the plus button behaves the same in either one.
 */
@Composable
private fun SelectParamsTopBar(
    title: String,
    searchEnabled: Boolean,
    searchText: String,
    navigationText: String,
    showCreateAction: Boolean,
    onBackClick: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onCreateClick: () -> Unit,
) {
    val backText = stringResource(R.string.back)
    val mainBooksText = stringResource(R.string.main_books)
    // SelectParamsScreen only ever passes the back or main_books text, so this is always true from
    // there. In that case the searchable bar receives an empty navigation text.
    val isDefaultNavigation = navigationText == backText || navigationText == mainBooksText
    // Kept as a composable lambda so it can be passed straight as the toolbar content, or called
    // inside the searchable bar's actions. Either way it emits nothing unless showCreateAction is
    // true.
    val createAction: @Composable () -> Unit = {
        if (showCreateAction) {
            BaseFeatureIconActionButton(
                icon = painterResource(R.drawable.ic_plus),
                onClick = onCreateClick
            )
        }
    }

    // Boolean params reach the else branch, so their toolbar has no search field and the typed
    // search text is not shown.
    if (searchEnabled) {
        SearchableFeatureTopBar(
            title = title,
            navigationText = if (isDefaultNavigation) "" else navigationText,
            backIcon = painterResource(R.drawable.ic_arrow_back),
            searchText = searchText,
            searchHint = stringResource(R.string.search_hint),
            searchIcon = painterResource(R.drawable.ic_search_white),
            summaryText = "",
            onBackClickListener = onBackClick,
            onSearchTextChanged = onSearchTextChanged,
            lineCount = if (navigationText == mainBooksText) {
                // The title line count is unbounded when the screen came from the menu, meaning
                // navigationText equals main_books. Otherwise it is capped at a single line.
                Int.MAX_VALUE
            } else {
                1
            },
            actions = { createAction() }
        )
    } else {
        BaseToolbar(
            title = title,
            startImageId = R.drawable.ic_cross,
            onStartImageClickListener = onBackClick,
            content = createAction
        )
    }
}

/**
 * Shows commonParamValues as a lazy radio list inside the Scaffold padding. Its scroll state
 * drives requests for the next page through loadNext.
 */
@Composable
private fun Content(
    state: SelectParamsStore.State,
    values: PaddingValues,
    isLoading: Boolean,
    onItemSelected: (ParamDomain) -> Unit,
    allLoaded: Boolean,
    loadNext: () -> Unit
) {
    // Remembered so the scroll position survives recomposition. The same object is read by the
    // paging effect below, so both see one position.
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(state = listState) {
            // The index is ignored. Each row gets the whole state so it can compare its id with
            // the current param.
            itemsIndexed(state.commonParamValues) { _, param ->
                ParamItem(
                    param = param,
                    state = state,
                    onItemSelected = onItemSelected
                )
            }
        }
    }
    // Requests the next page whenever the first visible item, the size, the loading or the end flag changes
    LaunchedEffect(listState.firstVisibleItemIndex, state.commonParamValues.size, isLoading, allLoaded) {
        // Each key change cancels the previous effect coroutine and starts a new one with fresh
        // values. For example, a page arriving changes the size, and the end flag turning true is
        // seen on the next run.
        subscribePagingListIndex(
            listState = listState,
            listSize = state.commonParamValues.size,
            isLoading = isLoading,
            isListEndReached = allLoaded,
            onLoadNext = loadNext
        )
    }
}

/** One value of the list, marked when it is the current param's value. */
@Composable
private fun ParamItem(
    param: ParamDomain,
    state: SelectParamsStore.State,
    onItemSelected: (ParamDomain) -> Unit
) {
    // A row is marked only when its id is non-null and equal to currentParam.id. If both ids are
    // null, the row stays unmarked instead of matching.
    RadioButtonField(
        label = param.value,
        isSelected = param.id != null && param.id == state.currentParam.id,
        info = param.info,
        onFieldClickListener = { onItemSelected(param) }
    )
}

/**
 * Builds a step navigation row with a progress indicator, a back button and a next/finish button.
 * Step numbering starts at 1, and the last step is when currentStep equals stepCount.
 */
@Composable
private fun BottomBar(
    onNextClickListener: () -> Unit,
    onPrevClickListener: () -> Unit,
    currentStep: Int,
    stepCount: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(graphite2)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The indicator gets currentStep and stepCount as divider and divisible, and the label
        // shows currentStep. With step 2 of 4, the label carries "2".
        IndicatorWithText(
            modifier = Modifier
                .size(90.dp, 4.dp),
            topText = stringResource(R.string.common_step, currentStep.toString()),
            divider = currentStep,
            divisible = stepCount
        )

        Spacer(Modifier.width(16.dp))

        // Enabled only from step 2 upward, so on step 1 the back arrow cannot be pressed.
        OutlinedImageButton(
            imageId = R.drawable.ic_arrow_back,
            onClick = onPrevClickListener,
            enabled = currentStep > 1,
            modifier = Modifier,
            paddingValues = PaddingValues(16.dp)
        )

        Spacer(Modifier.width(16.dp))

        ButtonWithContent(
            content = {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An exact match with stepCount shows the finish label without an arrow. With
                    // stepCount 3, step 3 shows FINISH, while step 2 shows NEXT followed by the
                    // right arrow. Both labels are uppercased from their resources.
                    if (currentStep == stepCount) {
                        Text(
                            text = stringResource(R.string.common_finish).uppercase(),
                            color = white,
                            style = AppTheme.typography.body2
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.common_next).uppercase(),
                            color = white,
                            style = AppTheme.typography.body2
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_right),
                            contentDescription = null
                        )
                    }
                }
            },
            onClick = onNextClickListener,
            modifier = Modifier,
            isEnabled = true
        )
    }
}

/**
 * Builds a state with two plain params and a LocationParamDomain as the current param, so the
 * preview renders the LocationContent branch. Every other field keeps the State defaults, and all
 * callbacks are no-ops.
 */
@Preview
@Composable
fun SelectParamsScreenPreview() {

    val allParam: MutableList<ParamDomain> = mutableListOf()
    allParam.add(
        ParamDomain(
            "2",
            "param",
            ManualType.MOL
        )
    )
    allParam.add(
        ParamDomain(
            "3",
            "param",
            ManualType.LOCATION
        )
    )

    val currentParam = LocationParamDomain()

    // page starts at 1 here. commonParamValues is filled only for the list branch, which this
    // current param does not reach.
    val state = SelectParamsStore.State(
        commonParamValues = allParam,
        currentParam = currentParam,
        page = 1,
    )

    SelectParamsScreen(
        state = state,
        appInsets = AppInsets(24),
        onCrossClickListener = {},
        onAcceptClickListener = {},
        onSearchTextChanged = {},
        onItemSelected = {},
        onLocationBackClick = {},
        onStructuralBackClick = {},
        onLocationSelected = {},
        onStructuralSelected = {},
        onLoadNext = {},
        onLoadNextLocation = {},
        onLoadNextStructural = {}
    )
}
