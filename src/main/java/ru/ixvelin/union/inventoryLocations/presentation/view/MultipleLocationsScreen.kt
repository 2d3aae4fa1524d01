/*
 * Renders a searchable, paged picker for a tree of locations (buildings, floors, premises and
 * workplaces) inside a themed scaffold, with an accept button at the bottom.
 * MultipleLocationsScreen builds the scaffold and passes the store state to MultipleLocations.
 * That composable fills a LazyColumn through locationsItem and adds a spinner row while loading.
 * locationsItem walks the parent-id-keyed maps in the state and descends only into nodes whose
 * isExpanded is true; LocationItem draws each node. All changes leave through callbacks: expand
 * and check taps send a copied domain upward, and page requests come from a LaunchedEffect.
 */
package ru.ixvelin.union.inventoryLocations.presentation.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.SearchableFeatureTopBar
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseCheckbox
import ru.ixvelin.union.ui.ButtonBottomBar
import ru.ixvelin.union.ui.brightGray

/**
 * Holds no list state of its own; everything comes from the store state and goes back out through
 * the callbacks. isInventoryLocation is nullable, and each use compares it to a literal. With
 * null, the title uses the locations string because it is not true, the navigation text is back
 * because it is not false, lineCount stays 1, and no checkbox is shown.
 */
@Composable
fun MultipleLocationsScreen(
    state: MultipleLocationsStore.State,
    appInsets: AppInsets,
    onAcceptClickListener: () -> Unit,
    onExpanded: (LocationInventoryDomain) -> Unit,
    onChecked: (LocationInventoryDomain) -> Unit,
    onCrossClickListener: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onLoadNext: () -> Unit,
    isInventoryLocation: Boolean? = true
) {
    // The AppTheme.colors and AppTheme.typography values that LocationItem reads are resolved
    // inside this theme call.
    AppTheme {
        // The inset values are plain numbers, so they are turned into dp here to keep the scaffold
        // clear of the top and bottom system areas.
        Scaffold(
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                SearchableFeatureTopBar(
                    title = stringResource(if (isInventoryLocation == true) R.string.inventory_location else R.string.locations),
                    summaryText = "",
                    backIcon = painterResource(R.drawable.ic_arrow_back),
                    searchText = state.searchText,
                    searchHint = stringResource(R.string.search_hint),
                    searchIcon = painterResource(R.drawable.ic_search_white),
                    onBackClickListener = onCrossClickListener,
                    onSearchTextChanged = onSearchTextChanged,
                    navigationText = stringResource(if(isInventoryLocation == false) R.string.main_books else R.string.back),
                    lineCount = if (isInventoryLocation == false) Int.MAX_VALUE else 1
                )
            },
            bottomBar = {
                ButtonBottomBar(
                    text = stringResource(R.string.documents_create_issue),
                    onClick = onAcceptClickListener
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // paddingValues from the Scaffold keep the list clear of the top bar and the
                // bottom button bar.
                MultipleLocations(
                    state = state,
                    onExpanded = onExpanded,
                    onChecked = onChecked,
                    onLoadNext = onLoadNext,
                    isInventoryLocation = isInventoryLocation
                )
            }
        }
    }
}

@Composable
private fun MultipleLocations(
    state: MultipleLocationsStore.State,
    onExpanded: (LocationInventoryDomain) -> Unit,
    onChecked: (LocationInventoryDomain) -> Unit,
    onLoadNext: () -> Unit,
    isInventoryLocation: Boolean?
) {
    // Remembered so the scroll position survives recomposition. The same state object is read by
    // the paging effect below.
    val listState = rememberLazyListState()
    LazyColumn(state = listState) {
        locationsItem(
            state = state,
            buildings = state.buildings,
            onExpanded = onExpanded,
            onChecked = onChecked,
            isInventoryLocation = isInventoryLocation
        )
        // Added after all location rows, so the spinner only ever appears as the last row and only
        // while a load is running.
        if (state.isLoading) {
            item {
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 16.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(2.dp),
                        strokeWidth = 3.dp,
                    )
                }
            }
        }
    }

    // Relaunched each time the first visible index, the list size or the loading and end flags
    // change, so the values passed in are the current ones.
    LaunchedEffect(listState.firstVisibleItemIndex, state.buildings.size, state.isLoading, state.isListEndReached) {
        // The screen asks for more data only through this helper, which receives the current
        // scroll state, list size and flags.
        subscribePagingListIndex(
            listState = listState,
            listSize = state.buildings.size,
            isLoading = state.isLoading,
            isListEndReached = state.isListEndReached,
            onLoadNext = onLoadNext
        )
    }
}

@Composable
private fun LocationItem(
    domain: LocationInventoryDomain,
    onExpanded: (LocationInventoryDomain) -> Unit,
    onChecked: (LocationInventoryDomain) -> Unit,
    modifier: Modifier,
    isChecked: Boolean,
    isInventoryLocation: Boolean?
) {
    // Seeded once from domain.isExpanded. Because remember has no key, later values of
    // domain.isExpanded do not replace it while this row stays composed, so the arrow follows
    // local taps.
    val isExpanded = remember { mutableStateOf(domain.isExpanded) }
    // The arrow turns to 180 degrees when expanded and to 90 when collapsed, over a 200 ms tween
    // with no delay.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded.value) ROTATE_DOWN else ROTATE_UP,
        label = "",
        animationSpec = tween(200, 0, FastOutSlowInEasing)
    )
    Row(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only nodes with children get a tappable arrow. Other nodes get a 32dp start spacer in
        // its place, so their text is still indented.
        if (domain.hasChild) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_up_small),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        // The local flag is flipped first, so the copy sent on the next line
                        // carries the value the arrow now shows.
                        isExpanded.value = !isExpanded.value
                        onExpanded(domain.copy(isExpanded = isExpanded.value))
                    }
                    .rotate(rotation)
            )
            Spacer(Modifier.padding(8.dp))
        } else {
            Spacer(Modifier.padding(start = 32.dp))
        }
        // A weight of 0.8 lets the text take the width left after the arrow or spacer and the
        // optional checkbox.
        Text(
            modifier = Modifier.weight(TEXT_WEIGHT),
            text = domain.value,
            color = AppTheme.colors.mainTextColor,
            style = AppTheme.typography.body2
        )
        // The checkbox is shown only when the flag is exactly true; false and null both hide it.
        if (isInventoryLocation == true) {
            LocationChecked(
                domain = domain,
                onChecked = onChecked,
                isChecked = isChecked
            )
        }
    }
}

@Composable
private fun LocationChecked(
    domain: LocationInventoryDomain,
    onChecked: (LocationInventoryDomain) -> Unit,
    isChecked: Boolean
) {
    // The checked look comes only from the isChecked argument, so the box changes only after the
    // store updates inventoryLocations.
    BaseCheckbox(modifier = Modifier, isChecked = isChecked) {
        // Sends the inverse of the current check state as isSelected. For example, tapping a
        // checked row sends isSelected = false.
        onChecked(domain.copy(isSelected = !isChecked))
    }
}

// Buildings, with their floors, premises and workplaces shown below each expanded level
private fun LazyListScope.locationsItem(
    state: MultipleLocationsStore.State,
    buildings: List<LocationInventoryDomain>,
    onExpanded: (LocationInventoryDomain) -> Unit,
    onChecked: (LocationInventoryDomain) -> Unit,
    isInventoryLocation: Boolean?
) {
    // Each building is one lazy item. All of its expanded floors, premises and workplaces are
    // composed inside that same item, so expanding a node makes one item taller rather than adding
    // list items.
    items(buildings) { building ->
        val isChecked = state.inventoryLocations.map { it?.locationId }.contains(building.id)
        // isChecked is true when any entry in inventoryLocations has a locationId equal to this
        // building's id. Null entries map to null and are compared the same way.
        LocationItem(
            domain = building,
            onExpanded = onExpanded,
            onChecked = onChecked,
            modifier = Modifier.padding(end = 8.dp),
            isChecked = isChecked,
            isInventoryLocation = isInventoryLocation
        )
        // A 1dp brightGray divider follows every row at every level, so each node is visually
        // separated.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(brightGray)
        )
        // Children are shown only when the state's copy of the building is expanded, not the local
        // arrow flag. A tap therefore opens the level only after the store applies the copy sent
        // by onExpanded.
        if (building.isExpanded) {
            // A building id missing from floors gives null, and the safe call then draws no
            // children instead of failing.
            state.floors[building.id]?.forEach { floor ->
                val isCheckedFloor = state.inventoryLocations.map { it?.locationId }.contains(floor.id)
                // The start padding grows by 16dp per level: 0 for buildings, 16 for floors, 32
                // for premises and 48 for workplaces.
                LocationItem(
                    domain = floor,
                    onExpanded = onExpanded,
                    onChecked = onChecked,
                    modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                    isChecked = isCheckedFloor,
                    isInventoryLocation = isInventoryLocation
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(brightGray)
                )
                // A floor's premises are looked up by the floor's id, and only when the state
                // marks that floor as expanded.
                if (floor.isExpanded) {
                    // If the premises map has no entry for this floor, the safe call leaves the
                    // level empty.
                    state.premises[floor.id]?.forEach { premises ->
                        val isCheckedPremises = state.inventoryLocations.map { it?.locationId }.contains(premises.id)
                        LocationItem(
                            domain = premises,
                            onExpanded = onExpanded,
                            onChecked = onChecked,
                            modifier = Modifier.padding(start = 32.dp, end = 8.dp),
                            isChecked = isCheckedPremises,
                            isInventoryLocation = isInventoryLocation
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(brightGray)
                        )
                        // Workplaces are the deepest level drawn. Their rows still get an arrow
                        // when hasChild is set, but nothing below them is rendered.
                        if (premises.isExpanded) {
                            state.workplaces[premises.id]?.forEach { workplace ->
                                val isCheckedWorkplace = state.inventoryLocations.map { it?.locationId }.contains(workplace.id)
                                LocationItem(
                                    domain = workplace,
                                    onExpanded = onExpanded,
                                    onChecked = onChecked,
                                    modifier = Modifier.padding(start = 48.dp, end = 8.dp),
                                    isChecked = isCheckedWorkplace,
                                    isInventoryLocation = isInventoryLocation
                                )
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .background(brightGray)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The text's share of the row width, given to Modifier.weight in LocationItem.
 */
private const val TEXT_WEIGHT = 0.8f
/**
 * Arrow angle in degrees while the node is collapsed.
 */
private const val ROTATE_UP = 90f
/**
 * Arrow angle in degrees while the node is expanded, a quarter turn past the collapsed angle.
 */
private const val ROTATE_DOWN = 180f
