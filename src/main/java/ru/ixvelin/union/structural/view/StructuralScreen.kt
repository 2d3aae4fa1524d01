/*
 * Renders a screen for picking structural values: a header bar with a back button and the chain of
 * values already chosen, then a paged list of selectable rows. StructuralContent casts the store's
 * current param to StructuralParamDomain. Its list of chosen structurals goes both to the header,
 * which draws the chain, and to every row, which uses it to set the radio button. Taps on rows and
 * on the back button leave only through callbacks. Scrolling hands the list state to a paging
 * helper that may call onLoadNextStructural. The preview builds a minimal state so the screen can
 * be shown.
 */
package ru.ixvelin.union.structural.view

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForward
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
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore
import ru.ixvelin.union.structural.domain.entity.StructuralDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseRadioButton
import ru.ixvelin.union.ui.brightGray
import ru.ixvelin.union.ui.psb4
import ru.ixvelin.union.ui.white

/**
 * Requires state.currentParam to be a StructuralParamDomain; any other type fails the cast with a
 * ClassCastException. Both casts below rely on this.
 */
@Composable
fun StructuralContent(
    state: SelectParamsStore.State,
    onBackClickListener: () -> Unit,
    onStructuralSelected: (StructuralDomain) -> Unit,
    paddingValues: PaddingValues,
    isEndReached: Boolean,
    isLoading: Boolean,
    onLoadNextStructural: () -> Unit
) {
    // The state is remembered across recompositions, so the scroll position survives, and the
    // paging effect below can read firstVisibleItemIndex from the same object the LazyColumn
    // updates.
    val listState = rememberLazyListState()

    Column(modifier = Modifier.padding(paddingValues)) {
        StructuralComponent(
            (state.currentParam as StructuralParamDomain).structurals,
            state.isLevelHintShow,
            onBackClickListener,
            state.isBackButtonNeedToBeShown
        )
        LazyColumn(state = listState) {
            items(state.structuralValues) {
                // A row is selected when the chosen list contains it. That check uses
                // StructuralDomain equality and scans the whole chosen list for each row.
                StructuralItem(
                    onStructuralSelected = { onStructuralSelected(it) },
                    structural = it,
                    isSelected = (state.currentParam as StructuralParamDomain).structurals.contains(it)
                )
            }
        }
    }

    // The effect restarts whenever the first visible index, the list size, isLoading or
    // isEndReached changes, so the paging check runs with the current values.
    LaunchedEffect(listState.firstVisibleItemIndex, state.structuralValues.size, isLoading, isEndReached) {
        // The current list state, list size and loading and end flags are handed over unchanged;
        // whether onLoadNextStructural runs is decided inside this helper.
        subscribePagingListIndex(
            listState = listState,
            listSize = state.structuralValues.size,
            isLoading = isLoading,
            isListEndReached = isEndReached,
            onLoadNext = onLoadNextStructural
        )
    }
}

@Composable
fun StructuralItem(
    onStructuralSelected: () -> Unit,
    structural: StructuralDomain,
    isSelected: Boolean
) {
    // The whole row is clickable, and the radio button below calls the same callback, so a tap on
    // either reports the same selection.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onStructuralSelected() }
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = structural.value,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 40.dp),
                color = AppTheme.colors.mainTextColor,
                style = AppTheme.typography.body2
            )
            BaseRadioButton(
                isSelected = isSelected,
                onClick = onStructuralSelected
            )
        }
        // These two spacers together leave 24dp between the text row and the 1dp divider that
        // closes each item.
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(modifier = Modifier.height(16.dp))
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(brightGray)
        )
    }
}

@Composable
private fun StructuralComponent(
    selectedStructuralScheme: List<StructuralDomain>,
    isLevelHintShow: Boolean,
    onBackClickListener: () -> Unit,
    isBackButtonNeedToBeShown: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.appBarBackgroundColor)
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button is enabled only when at least one structural is chosen and the state
        // also asks for it. Otherwise it is drawn disabled, in mainColor.
        ArrowBackButton(selectedStructuralScheme.isNotEmpty() && isBackButtonNeedToBeShown, onBackClickListener)
        Spacer(modifier = Modifier.width(24.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
        ) {
            // With nothing chosen, the label text is empty, while the column layout and the chain
            // below it are still composed.
            Text(
                text = if (selectedStructuralScheme.isNotEmpty()) stringResource(id = R.string.structural_level) else "",
                color = psb4,
                style = AppTheme.typography.body2
            )
            Spacer(modifier = Modifier.height(4.dp))
            StructuralLevelComponent(selectedStructuralScheme, isLevelHintShow)
        }
    }
}

@Composable
private fun StructuralLevelComponent(selectedStructuralScheme: List<StructuralDomain>, isLevelHintShow: Boolean) {
    // Puts an arrow placeholder after each value except the last, and after the last one too when
    // the hint is shown. Example: [A, B] with the hint off gives "A", item0, "B". With the hint on
    // it gives "A", item0, "B", item1 and then the hint text.
    val text = buildAnnotatedString {
        selectedStructuralScheme.forEachIndexed { index, it ->
            append(it.value)

            if (isLevelHintShow || index < selectedStructuralScheme.lastIndex) {
                // This id must match a key in the inlineContent map below. "[icon$index]" is the
                // alternate text used in place of the inline content.
                appendInlineContent("item$index", "[icon$index]")
            }
        }
        if (isLevelHintShow) {
            // Only the hint text gets mainColor and a 14sp normal weight. The values before it
            // keep the Text's white colour and medium weight.
            withStyle(
                style = SpanStyle(
                    color = AppTheme.colors.mainColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            ) {
                append(stringResource(id = R.string.structural_select_structural))
            }
        }
    }
    // A placeholder is built for every index, including the last. The last one is only used when
    // the hint adds an arrow after the final value. Each arrow takes a box 32sp wide and 12sp
    // high, centred on the text line.
    val inlineContent = selectedStructuralScheme.mapIndexed { index, _ ->
        "item$index" to InlineTextContent(
            Placeholder(
                width = 32.sp,
                height = 12.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            Icon(
                imageVector = Icons.Rounded.ArrowForward,
                contentDescription = null,
                tint = white
            )
        }
    }.toMap()
    Text(
        text = text,
        color = white,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
        inlineContent = inlineContent,
        style = AppTheme.typography.body2
    )
}

@Composable
private fun ArrowBackButton(enabled: Boolean, onClick: () -> Unit) {
    // One colour drives both the border and the icon tint, so the disabled state looks different
    // as well as ignoring clicks.
    val color = if (enabled) AppTheme.colors.appBarTextColor else AppTheme.colors.mainColor
    Box(
        modifier = Modifier
            .border(1.dp, color, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(12.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color)
        )
    }
}

@Preview
@Composable
fun StructuralScreenPreview() {
    // Builds the param as a StructuralParamDomain, so the cast in StructuralContent succeeds.
    // Every other field takes its constructor default.
    val params = StructuralParamDomain(
        type = ManualType.STRUCTURAL
    )
    val state = SelectParamsStore.State(
        currentParam = params,
        page = 0
    )

    StructuralContent(
        state = state,
        onBackClickListener = {},
        onStructuralSelected = {},
        paddingValues = PaddingValues(),
        isEndReached = false,
        isLoading = false,
        onLoadNextStructural = {}
    )
}
