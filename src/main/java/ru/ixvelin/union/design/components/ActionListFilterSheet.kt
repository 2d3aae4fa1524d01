/*
 * Renders a bottom filter sheet in Compose: a dimming scrim and a panel that slides up from the
 * bottom, both driven by isVisible. The panel stacks a header with a conditional reset link, a
 * scrollable list of collapsible filter sections made of option chips, and a fixed apply button.
 * The component holds no filter state of its own. Every expanded, selected, loading and
 * end-reached flag is read from the passed sections, and every tap is forwarded to a caller
 * callback, so the caller must update those flags for anything on screen to change. Locally it
 * keeps only animation and scroll state.
 */
package ru.ixvelin.union.design.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Duration of the panel's slide. The enter slide uses the custom cubic easing below, while the
 * exit slide uses tween's default easing.
 */
private const val SHEET_ANIMATION_DURATION_MILLIS = 300
/**
 * Fade duration for the scrim. It is shorter than the slide, so the scrim finishes fading before
 * the panel finishes moving.
 */
private const val SCRIM_ANIMATION_DURATION_MILLIS = 200
/**
 * Shared by the chevron rotation and the options expand/collapse, so the arrow and the body finish
 * together.
 */
private const val SECTION_ANIMATION_DURATION_MILLIS = 200
/**
 * Fraction of the BoxWithConstraints maxHeight that the panel may occupy. For example, with 800 dp
 * available the panel is capped at 560 dp; a shorter panel simply wraps its content.
 */
private const val FILTER_MAX_HEIGHT_RATIO = 0.7F

/**
 * Stateless entry point. The caller owns visibility and all filter data. A scrim tap calls
 * onDismiss, the header link calls onReset, and the bottom button calls onApply.
 * closeContentDescription is displayed as the reset link's text and showContentDescription as the
 * button label.
 */
@Composable
fun ActionListFilterSheet(
    isVisible: Boolean,
    title: String,
    closeContentDescription: String,
    showContentDescription: String,
    sections: List<ActionListFilterSection>,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fills the parent so the scrim covers the whole area and maxHeight is available for the
    // height cap. The scrim is declared first, so the panel draws on top of it.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Scrim and panel are separate AnimatedVisibility blocks with their own timings. Once the
        // exit animation ends, the scrim leaves composition, so it no longer catches taps.
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(animationSpec = tween(durationMillis = SCRIM_ANIMATION_DURATION_MILLIS)),
            exit = fadeOut(animationSpec = tween(durationMillis = SCRIM_ANIMATION_DURATION_MILLIS)),
            modifier = Modifier.matchParentSize()
        ) {
            // Tapping the scrim dismisses the sheet, without a ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.sheetScrim)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss
                    )
            )
        }
        // The sheet slides in from below by its full height.
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically(
                animationSpec = tween(
                    durationMillis = SHEET_ANIMATION_DURATION_MILLIS,
                    easing = CubicBezierEasing(0.22F, 1F, 0.36F, 1F)
                ),
                initialOffsetY = { fullHeight -> fullHeight }
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = SHEET_ANIMATION_DURATION_MILLIS),
                targetOffsetY = { fullHeight -> fullHeight }
            ),
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // The height cap is applied from outside the content. The inner weighted list then
            // shrinks to fit under this cap instead of pushing the button off-screen.
            ActionListFilterSheetContent(
                title = title,
                resetText = closeContentDescription,
                showText = showContentDescription,
                sections = sections,
                onReset = onReset,
                onShow = onApply,
                modifier = Modifier.heightIn(max = maxHeight * FILTER_MAX_HEIGHT_RATIO)
            )
        }
    }
}

/**
 * Builds the panel body: header, divider, scrolling sections, divider, apply button. Only the
 * middle part scrolls, so the header and button stay visible at any content length.
 */
@Composable
private fun ActionListFilterSheetContent(
    title: String,
    resetText: String,
    showText: String,
    sections: List<ActionListFilterSection>,
    onReset: () -> Unit,
    onShow: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
    // True if any option in any section is selected. It is false for an empty sections list, and
    // it decides whether the reset link is shown.
    val hasActiveOption = sections.any { section ->
        section.options.any { option -> option.isSelected }
    }
    // Order matters here. The shadow comes first with clip = false so it is drawn outside the
    // rounded shape. The background then paints the shape, and the final clip keeps child ripples
    // and scrolled content inside the top corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 12.dp,
                shape = shape,
                clip = false,
                ambientColor = AppTheme.colors.shadow.copy(alpha = 0.12F),
                spotColor = AppTheme.colors.shadow.copy(alpha = 0.20F)
            )
            .background(color = AppTheme.colors.canvas, shape = shape)
            .clip(shape)
    ) {
        // Reset is offered only while something is selected. The reset callback itself is not
        // given the selection; the caller clears its own state.
        FilterSheetHeader(
            title = title,
            resetText = resetText,
            showReset = hasActiveOption,
            onReset = onReset
        )
        Divider()
        // weight(1F, fill = false) lets the list take only the height it needs but shrink when the
        // panel hits its cap. verticalScroll then makes the overflow reachable, so the fixed
        // header and button bar are never squeezed out.
        Column(
            modifier = Modifier
                .weight(weight = 1F, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 26.dp, top = 6.dp)
        ) {
            // Sections are composed by position in list order, each with its own chevron animation
            // state.
            sections.forEach { section ->
                FilterSection(section = section)
            }
        }
        Divider()
        // The button bar sits outside the scrolling column, so it stays pinned at the panel's
        // bottom. Its padding plus the 52 dp button gives a fixed 90 dp bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 26.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Clipping before the background and clickable keeps both the fill and the press
            // ripple inside the 14 dp rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(AppTheme.colors.brand)
                    .clickable(onClick = onShow),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = showText,
                    color = AppTheme.colors.onBrand,
                    style = AppTypography.button17,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Header with a decorative grab handle, a title, and the optional reset link aligned to the end.
 */
@Composable
private fun FilterSheetHeader(
    title: String,
    resetText: String,
    showReset: Boolean,
    onReset: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, top = 18.dp, end = 18.dp, bottom = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The handle is drawn only. No drag or swipe handling is attached to it, so the sheet
        // closes only through the scrim or the button callbacks.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(38.dp)
                .height(5.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(AppTheme.colors.sheetHandle)
        )
        // The 6 dp top padding moves the title row below the handle, which is aligned at the top
        // centre of the same Box.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title takes all remaining width, pushing the reset link to the end, and
            // ellipsizes on one line when space runs out.
            Text(
                text = title,
                modifier = Modifier.weight(1F),
                style = AppTypography.button17.copy(fontWeight = FontWeight.Bold),
                color = AppTheme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            if (showReset) {
                // The modifier order is clip, then clickable, then padding, so the 4 dp padding is
                // part of the tappable area and the ripple is rounded.
                Text(
                    text = resetText,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onReset)
                        .padding(horizontal = 4.dp, vertical = 4.dp),
                    style = AppTypography.normal14.copy(fontWeight = FontWeight.Medium),
                    color = AppTheme.colors.brand,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * One collapsible section. Tapping the header only calls section.onClick; expansion follows
 * section.isExpanded, so the header does nothing visible until the caller flips that flag.
 */
@Composable
private fun FilterSection(section: ActionListFilterSection) {
    // Animates the chevron between 0 and 90 degrees, a quarter turn when expanded, whenever
    // isExpanded changes.
    val arrowRotation by animateFloatAsState(
        targetValue = if (section.isExpanded) 90F else 0F,
        animationSpec = tween(durationMillis = SECTION_ANIMATION_DURATION_MILLIS),
        label = "filterSectionArrowRotation"
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = section.onClick)
                .padding(start = 18.dp, top = 14.dp, end = 18.dp, bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = section.title,
                modifier = Modifier.weight(1F),
                style = AppTypography.field15Medium,
                color = AppTheme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Recounted on every recomposition from the options' isSelected flags.
            val selectedCount = section.options.count { option -> option.isSelected }
            // The badge is hidden at zero.
            if (selectedCount > 0) {
                // With min width 20 dp, height 20 dp and radius 10 dp, a single digit gives a
                // circle, while longer counts such as 12 widen it into a pill.
                Box(
                    modifier = Modifier
                        .widthIn(min = 20.dp)
                        .height(20.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppTheme.colors.brand)
                        .padding(horizontal = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = selectedCount.toString(),
                        style = AppTypography.normal11.copy(fontWeight = FontWeight.Bold),
                        color = AppTheme.colors.onBrand,
                        maxLines = 1
                    )
                }
            }
            Icon(
                painter = painterResource(R.drawable.ic_filter_section_chevron),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .rotate(arrowRotation),
                tint = AppTheme.colors.placeholder
            )
        }
        // Options appear with a fade plus vertical expand. After collapsing, the chips and
        // load-more controls leave composition entirely.
        AnimatedVisibility(
            visible = section.isExpanded,
            enter = fadeIn(animationSpec = tween(durationMillis = SECTION_ANIMATION_DURATION_MILLIS)) +
                expandVertically(animationSpec = tween(durationMillis = SECTION_ANIMATION_DURATION_MILLIS)),
            exit = fadeOut(animationSpec = tween(durationMillis = SECTION_ANIMATION_DURATION_MILLIS)) +
                shrinkVertically(animationSpec = tween(durationMillis = SECTION_ANIMATION_DURATION_MILLIS))
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Chips wrap onto new lines as needed, with 8 dp gaps both between chips and
                // between rows.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Chips are composed by position, in the order given by section.options.
                    section.options.forEach { option ->
                        FilterOptionChip(option = option)
                    }
                }
                // Loading indicator, then a "load more" link until the end is reached.
                if (section.isLoading) {
                    // Loading takes precedence over the end-reached flag. While isLoading is true
                    // the spinner shows whatever isEndReached says.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp,
                            color = AppTheme.colors.brand
                        )
                    }
                } else if (!section.isEndReached) {
                    // A tap goes straight to section.onLoadNext. The link is replaced by the
                    // spinner only once the caller sets isLoading.
                    Text(
                        text = section.loadMoreText,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable(onClick = section.onLoadNext)
                            .padding(horizontal = 12.dp, vertical = 12.dp),
                        style = AppTypography.normal14.copy(fontWeight = FontWeight.Medium),
                        color = AppTheme.colors.brand
                    )
                } else {
                    // When the end is reached and nothing is loading, this spacer keeps a bottom
                    // gap under the chips.
                    Box(modifier = Modifier.height(16.dp))
                }
            }
        }
        // Placed after every section, including the last one, so each section is closed by a line.
        Divider()
    }
}

/**
 * One option chip. A selected chip uses the brand fill and border with onBrand text; an unselected
 * chip uses a surface fill with the input border and primary text. The border is drawn after the
 * background, so it sits on top of the fill.
 */
@Composable
private fun FilterOptionChip(option: ActionListFilterOption) {
    val shape = RoundedCornerShape(20.dp)
    Text(
        text = option.label,
        modifier = Modifier
            .clip(shape)
            .background(if (option.isSelected) AppTheme.colors.brand else AppTheme.colors.surface)
            .border(
                width = 1.dp,
                color = if (option.isSelected) AppTheme.colors.brand else AppTheme.colors.inputBorder,
                shape = shape
            )
            .clickable(onClick = option.onClick)
            .padding(horizontal = 13.dp, vertical = 7.dp),
        style = AppTypography.normal13.copy(fontWeight = FontWeight.Medium),
        color = if (option.isSelected) AppTheme.colors.onBrand else AppTheme.colors.textPrimary,
        maxLines = 1
    )
}

@Composable
private fun Divider() {
    // A 1 dp full-width line in the muted divider colour, used between the header, the sections
    // and the button bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppTheme.colors.dividerMuted)
    )
}

/**
 * Interactive preview. Selection is a remembered set of string ids, and each option's isSelected
 * is read from that set when the sheet composes.
 */
@Preview(showBackground = true)
@Composable
private fun ActionListFilterSheetPreview() {
    AppTheme {
        // The initial selection mixes ids from several groups, so the reset link and the count
        // badges are visible from the start.
        val selectedFilters = remember {
            mutableStateOf(
                setOf(
                    "all",
                    "business",
                    "read",
                    "not_read",
                    "running",
                    "smile"
                )
            )
        }
        // Reads selectedFilters.value during composition, so any change to the set recomposes the
        // sheet with new chip colours and counts.
        fun isSelected(id: String): Boolean {
            return id in selectedFilters.value
        }

        // Only adds the id, so tapping an already selected chip leaves it selected. For example,
        // {"all"} plus "business" gives {"all", "business"}.
        fun select(id: String) {
            selectedFilters.value = selectedFilters.value + id
        }

        // Clears the whole group, then adds the chosen id, so one id per group stays selected. For
        // example, {"all", "read", "not_read"} with group {"read", "not_read"} and "read" becomes
        // {"all", "read"}.
        fun replaceSelection(groupIds: Set<String>, selectedId: String) {
            selectedFilters.value =
                (selectedFilters.value - groupIds) + selectedId
        }
        // Both the scrim tap and the apply button set this to false. Nothing in the preview sets
        // it back to true.
        var visible by remember { mutableStateOf(true) }
        // Every section's onClick is empty, so the expansion states stay as written: only the
        // participants section starts expanded.
        ActionListFilterSheet(
            isVisible = visible,
            title = "Фильтр",
            closeContentDescription = "Сбросить",
            showContentDescription = "Показать",
            onDismiss = { visible = false },
            onReset = {
                selectedFilters.value = setOf("all")
            },
            onApply = {
                visible = false
            },
            sections = listOf(
                ActionListFilterSection(
                    title = "Список",
                    isExpanded = false,
                    onClick = {},
                    isLoading = false,
                    isEndReached = true,
                    loadMoreText = "Показать ещё",
                    options = listOf(
                        ActionListFilterOption(
                            label = "Все",
                            isSelected = isSelected("all"),
                            onClick = { replaceSelection(setOf("all", "business", "tourist"), "all") }
                        ),
                        ActionListFilterOption(
                            label = "Бизнес-поездка",
                            isSelected = isSelected("business"),
                            onClick = { select("business") }
                        ),
                        ActionListFilterOption(
                            label = "Туристическая поездка",
                            isSelected = isSelected("tourist"),
                            onClick = { select("tourist") }
                        )
                    )
                ),
                ActionListFilterSection(
                    title = "Статус",
                    isExpanded = false,
                    onClick = {},
                    isLoading = false,
                    isEndReached = false,
                    loadMoreText = "Показать ещё",
                    options = List(10) { index ->
                        ActionListFilterOption(
                            label = "Status ${index + 1}",
                            isSelected = false,
                            onClick = {}
                        )
                    }
                ),
                ActionListFilterSection(
                    title = "Прочитано",
                    isExpanded = false,
                    onClick = {},
                    isLoading = false,
                    isEndReached = true,
                    loadMoreText = "Показать ещё",
                    options = listOf(
                        ActionListFilterOption(
                            label = "Прочитано",
                            isSelected = isSelected("read"),
                            onClick = { replaceSelection(setOf("read", "not_read"), "read") }
                        ),
                        ActionListFilterOption(
                            label = "Не прочитано",
                            isSelected = isSelected("not_read"),
                            onClick = { replaceSelection(setOf("read", "not_read"), "not_read") }
                        )
                    )
                ),
                ActionListFilterSection(
                    title = "Участники",
                    isExpanded = true,
                    onClick = {},
                    isLoading = false,
                    isEndReached = false,
                    loadMoreText = "Показать ещё",
                    options = buildList {
                        // This option and the last one read their state from the shared set, but
                        // their onClick is empty, so tapping them changes nothing.
                        add(
                            ActionListFilterOption(
                                label = "Бегом",
                                isSelected = isSelected("running"),
                                onClick = {}
                            )
                        )
                        // Ten generated unselected participants. Together with isEndReached =
                        // false, they make the list long enough to show the load-more link and the
                        // scrolling.
                        addAll(
                            List(10) { index ->
                                ActionListFilterOption(
                                    label = "Participant ${index + 1}",
                                    isSelected = false,
                                    onClick = {}
                                )
                            }
                        )
                        // A one-character label, showing that chips size to very short text; its
                        // isSelected comes from the "smile" id.
                        add(
                            ActionListFilterOption(
                                label = "🙂",
                                isSelected = isSelected("smile"),
                                onClick = {}
                            )
                        )
                    }
                ),
                ActionListFilterSection(
                    title = "Вопрос",
                    isExpanded = false,
                    onClick = {},
                    isLoading = false,
                    isEndReached = false,
                    loadMoreText = "Показать ещё",
                    options = List(10) { index ->
                        ActionListFilterOption(
                            label = "Question ${index + 1}",
                            isSelected = false,
                            onClick = {}
                        )
                    }
                )
            )
        )
    }
}
