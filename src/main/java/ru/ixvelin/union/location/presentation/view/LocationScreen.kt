/*
 * Renders a location picker: a header that shows the path of locations chosen so far with a back
 * button, and below it a scrolling list of radio rows for the current level's values.
 * LocationContent casts state.currentParam to LocationParamDomain. Its locations list feeds the
 * header and also marks which rows are selected. Row clicks and back presses only go out through
 * callbacks, so the caller's store owns all selection state. A paging helper is relaunched as the
 * list scrolls or grows, and it is handed onLoadNextLocation. The header builds an annotated
 * string whose inline placeholders are matched by id to separator icons.
 */
package ru.ixvelin.union.location.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.location.domain.entity.LocationDomain
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.RadioButtonField
import ru.ixvelin.union.ui.psb4
import ru.ixvelin.union.ui.white

/**
 * Stateless: everything comes from state and the two flags, so a selection or back press only
 * shows once the caller updates state. If currentParam is not a LocationParamDomain, the casts
 * below throw ClassCastException.
 */
@Composable
fun LocationContent(
    state: SelectParamsStore.State,
    onBackClickListener: () -> Unit,
    onPlaceSelected: (LocationDomain) -> Unit,
    paddingValues: PaddingValues,
    isEndReached: Boolean,
    isLoading: Boolean,
    onLoadNextLocation: () -> Unit
) {
    // Remembered across recompositions so the scroll position survives and the paging effect can
    // read the first visible index from it.
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header shows the locations already chosen, not the values offered in the list below.
        PlaceComponent(
            selectedPlaceScheme = (state.currentParam as LocationParamDomain).locations,
            levelHint = state.levelHint,
            onBackClickListener = onBackClickListener
        )
        LazyColumn(state = listState) {
            // No key is given, so rows are tracked by their position in locationValues.
            items(state.locationValues) { item ->
                val itemName = item.value
                // contains compares with equals, so a row is marked selected when any location in
                // the chosen path equals it.
                val selected =
                    (state.currentParam as LocationParamDomain).locations.contains(item)
                RadioButtonField(
                    label = itemName,
                    isSelected = selected,
                    onFieldClickListener = { onPlaceSelected(item) }
                )
            }
        }
    }
    // Restarts whenever the first visible row, the list size or a loading flag changes, so the
    // paging check runs with the current values.
    LaunchedEffect(listState.firstVisibleItemIndex, state.locationValues.size, isLoading, isEndReached) {
        // Gets the live scroll state, the current list size, both flags and the load callback; the
        // helper decides whether to load the next page.
        subscribePagingListIndex(
            listState,
            state.locationValues.size,
            isLoading,
            isEndReached,
            onLoadNextLocation
        )
    }
}

/**
 * An empty path means there is nothing to step back to, so the back button is disabled and the
 * level caption is blank.
 */
@Composable
private fun PlaceComponent(
    selectedPlaceScheme: List<LocationDomain>,
    levelHint: String,
    onBackClickListener: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.appBarBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Enabled only when at least one location has been chosen.
        ArrowBackButton(
            enabled = selectedPlaceScheme.isNotEmpty(),
            onClick = onBackClickListener
        )
        Spacer(modifier = Modifier.width(24.dp))
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center) {
            // An empty string keeps the Text in the layout instead of removing it, so the spacer
            // and path line below do not move.
            Text(
                text = if (selectedPlaceScheme.isNotEmpty())
                    stringResource(R.string.location_level)
                else
                    "",
                color = psb4,
                style = AppTheme.typography.body2
            )
            Spacer(modifier = Modifier.height(4.dp))
            LocationLevelComponent(
                selectedPlaceScheme = selectedPlaceScheme,
                levelHint = levelHint
            )
        }
    }
}

@Composable
private fun LocationLevelComponent(
    selectedPlaceScheme: List<LocationDomain>,
    levelHint: String
) {
    // Each level is followed by an inline separator icon, except the last one when there is no hint
    val formattedStringList = buildAnnotatedString {
        selectedPlaceScheme.forEachIndexed { index, domain ->
            val itemId = "item$index"
            // alternateText stands in for the icon wherever the annotated string is read as plain
            // text.
            val appendedIconId = "[icon$index]"
            append(domain.value)
            // Example: for path [A, B] with a blank hint, index 0 gets an icon (0 < 1) and index 1
            // does not, giving "A › B". With a non-blank hint, both get icons and the hint text
            // follows.
            if (levelHint.isNotBlank() || index < selectedPlaceScheme.lastIndex)
                appendInlineContent(
                    id = itemId,
                    alternateText = appendedIconId
                )
        }
        // The hint is lowercased and formatted into the location_select_place string, and its span
        // overrides the white base colour with mainColor.
        if (levelHint.isNotBlank()) {
            withStyle(
                style = SpanStyle(
                    color = AppTheme.colors.mainColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            ) { append(stringResource(R.string.location_select_place, levelHint.lowercase())) }
        }
    }
    // Ids must match the "item$index" ids appended above. An entry is built for every index,
    // including the last one even when no icon was appended for it; an id that the text never
    // refers to is simply not drawn.
    val inlineContent = selectedPlaceScheme.mapIndexed { index, domain ->
        "item$index" to InlineTextContent(
            Placeholder(
                width = 32.sp,
                height = 12.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            Icon(painterResource(id = R.drawable.ic_svg_more_right), contentDescription = null)
        }
    }
    // White is the base colour for the path; only the hint span changes it.
    Text(
        text = formattedStringList,
        color = white,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
        inlineContent = inlineContent.toMap(),
        style = AppTheme.typography.body2
    )
}

/**
 * When disabled, the border and tint switch to mainColor and taps are ignored.
 */
@Composable
private fun ArrowBackButton(
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Order matters here: clip comes before clickable so the ripple stays inside the rounded
    // corners, and padding comes after clickable so the whole 12dp margin responds to taps.
    Box(
        modifier = Modifier
            .border(
                1.dp,
                if (enabled) AppTheme.colors.appBarTextColor else AppTheme.colors.mainColor,
                RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = null,
            colorFilter = ColorFilter.tint(if (enabled) AppTheme.colors.appBarTextColor else AppTheme.colors.mainColor)
        )
    }
}

/**
 * Preview with four sample rows that share id, type and locationTypeId and differ only by value,
 * with a level hint so the hint text shows in the header.
 */
@Preview
@Composable
fun LocationScreenPreview() {
    val locations = listOf(
        LocationDomain(
            id = "1",
            locationTypeId = "1",
            type = "Стелаж",
            value = "A"
        ),
        LocationDomain(
            id = "1",
            locationTypeId = "1",
            type = "Стелаж",
            value = "Б"
        ),
        LocationDomain(
            id = "1",
            locationTypeId = "1",
            type = "Стелаж",
            value = "С"
        ),
        LocationDomain(
            id = "1",
            locationTypeId = "1",
            type = "Стелаж",
            value = "D"
        )
    )
    // The paging callback and the flags are inert, so the preview never loads more rows.
    LocationContent(
        state = SelectParamsStore.State(
            currentParam = LocationParamDomain(),
            commonParamValues = emptyList(),
            page = 0,
            locationValues = locations,
            levelHint = "Стелаж"
        ),
        onBackClickListener = {},
        onPlaceSelected = {},
        paddingValues = PaddingValues(),
        isEndReached = false,
        isLoading = false,
        onLoadNextLocation = {}
    )
}
