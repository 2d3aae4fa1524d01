/*
 * Draws the documents menu: a list or grid of document cards fills the space above a bottom
 * switcher with three buttons that picks the layout. DocumentMenuContent passes the mode to
 * DocumentMenuItems, which chooses a list, a two-column grid or a three-column compact grid. Every
 * card gets its shadows, gradient, border and padding from DocumentMenuCardBox and its icon tile
 * from DocumentMenuIcon. The layout mode and the set of marked push sections come from the caller.
 * Clicks on cards and switcher buttons are only reported through callbacks, so the shown selection
 * changes only when the caller passes a new mode.
 */
package ru.ixvelin.union.documentsMenu.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuLayoutMode
import ru.ixvelin.union.pushNotification.domain.entity.PushNotificationSection

@Composable
fun DocumentMenuContent(
    documents: List<DocumentMenuDomain>,
    onDocumentItemClick: (DocumentMenuDomain) -> Unit,
    contentPadding: PaddingValues,
    markedPushSections: Set<PushNotificationSection>,
    menuLayoutMode: DocumentMenuLayoutMode,
    onMenuLayoutModeClick: (DocumentMenuLayoutMode) -> Unit
) {
    // Padding is applied before the background, so the surface colour fills only the area inside
    // contentPadding.
    Column(
        Modifier
            .padding(contentPadding)
            .background(AppTheme.colors.surface)
            .fillMaxSize()
    ) {
        // weight(1f) gives the list or grid all the height left after the switcher is measured.
        // This keeps the switcher pinned at the bottom while the items scroll in the remaining
        // space.
        DocumentMenuItems(
            modifier = Modifier.weight(1f),
            documents = documents,
            menuLayoutMode = menuLayoutMode,
            onDocumentItemClick = onDocumentItemClick,
            markedPushSections = markedPushSections
        )
        MenuLayoutSwitcher(
            selectedMode = menuLayoutMode,
            onModeClick = onMenuLayoutModeClick
        )
    }
}

@Composable
private fun DocumentMenuItems(
    modifier: Modifier,
    documents: List<DocumentMenuDomain>,
    menuLayoutMode: DocumentMenuLayoutMode,
    onDocumentItemClick: (DocumentMenuDomain) -> Unit,
    markedPushSections: Set<PushNotificationSection>
) {
    // GRID and COMPACT_GRID share one grid composable. They differ only in column count and the
    // compact flag, and that flag drives every size choice in DocumentMenuGridItem.
    when (menuLayoutMode) {
        DocumentMenuLayoutMode.LIST -> {
            DocumentMenuList(
                modifier = modifier,
                documents = documents,
                onDocumentItemClick = onDocumentItemClick,
                markedPushSections = markedPushSections
            )
        }

        DocumentMenuLayoutMode.GRID -> {
            DocumentMenuGrid(
                modifier = modifier,
                documents = documents,
                columns = 2,
                compact = false,
                onDocumentItemClick = onDocumentItemClick,
                markedPushSections = markedPushSections
            )
        }

        DocumentMenuLayoutMode.COMPACT_GRID -> {
            DocumentMenuGrid(
                modifier = modifier,
                documents = documents,
                columns = 3,
                compact = true,
                onDocumentItemClick = onDocumentItemClick,
                markedPushSections = markedPushSections
            )
        }
    }
}

@Composable
private fun DocumentMenuList(
    modifier: Modifier,
    documents: List<DocumentMenuDomain>,
    onDocumentItemClick: (DocumentMenuDomain) -> Unit,
    markedPushSections: Set<PushNotificationSection>
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(11.dp),
    ) {
        // Items are keyed by titleId, so each titleId must be unique within documents, because
        // Compose lazy lists reject duplicate keys. The key also lets item state follow a document
        // when the list order changes.
        items(documents, key = { it.titleId }) { item ->
            DocumentMenuListItem(
                item = item,
                onClick = onDocumentItemClick,
                markedPushSections = markedPushSections
            )
        }
    }
}

@Composable
private fun DocumentMenuGrid(
    modifier: Modifier,
    documents: List<DocumentMenuDomain>,
    columns: Int,
    compact: Boolean,
    onDocumentItemClick: (DocumentMenuDomain) -> Unit,
    markedPushSections: Set<PushNotificationSection>
) {
    // Compact grids use tighter edge padding and gaps: 14dp and 10dp, against 16dp and 14dp for
    // the normal grid.
    val horizontalPadding = if (compact) 14.dp else 16.dp
    val gap = if (compact) 10.dp else 14.dp

    // Cell width follows from these values. For example, three compact columns in a 360dp-wide
    // grid give (360 - 2×14 - 2×10) / 3 = 104dp per cell.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = horizontalPadding,
            top = 8.dp,
            end = horizontalPadding,
            bottom = 20.dp
        ),
        verticalArrangement = Arrangement.spacedBy(gap),
        horizontalArrangement = Arrangement.spacedBy(gap),
    ) {
        // Keyed by titleId like the list, with the same uniqueness requirement.
        items(documents, key = { it.titleId }) { item ->
            DocumentMenuGridItem(
                item = item,
                compact = compact,
                onClick = onDocumentItemClick,
                markedPushSections = markedPushSections
            )
        }
    }
}

@Composable
internal fun DocumentMenuListItem(
    item: DocumentMenuDomain,
    onClick: (DocumentMenuDomain) -> Unit,
    markedPushSections: Set<PushNotificationSection>
) {
    val shape = RoundedCornerShape(18.dp)

    // The outer Box lets the notification dot align to the card's top end. Because the dot is
    // drawn after the card, it sits on top of it and outside its content padding.
    Box(Modifier.fillMaxWidth()) {
        // The second shadow's negative spread shrinks it before blurring. With the 4dp downward
        // offset, it shows mostly below the card rather than around its sides.
        DocumentMenuCardBox(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(item) },
            backgroundBrush = Brush.verticalGradient(
                listOf(AppTheme.colors.surface, AppTheme.colors.mainMenuListCardBottom)
            ),
            borderColor = AppTheme.colors.separatorStrong,
            shape = shape,
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 14.dp),
            shadows = listOf(
                Shadow(
                    radius = 1.dp,
                    color = AppTheme.colors.shadow,
                    offset = DpOffset(x = 0.dp, y = 1.dp),
                    alpha = 0.04f,
                ),
                Shadow(
                    radius = 10.dp,
                    color = AppTheme.colors.shadow,
                    spread = (-4).dp,
                    offset = DpOffset(x = 0.dp, y = 4.dp),
                    alpha = 0.14f,
                ),
            ),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                DocumentMenuIcon(
                    item = item,
                    boxSize = 48.dp,
                    iconSize = 25.dp,
                    cornerRadius = 14.dp
                )
                // weight(1f) gives the title the width left after the 48dp icon and the 15dp gap.
                // Text beyond three lines is cut off rather than ellipsized.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(item.titleId),
                    color = AppTheme.colors.textPrimary,
                    style = AppTypography.menuListItem17,
                    overflow = TextOverflow.Clip,
                    maxLines = 3
                )
            }
        }
        // Drawn last so it sits above the card; the 6dp padding insets it from the top-right
        // corner.
        if (item.hasNotification(markedPushSections)) {
            NotificationDot(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp, end = 6.dp)
            )
        }
    }
}

@Composable
internal fun DocumentMenuGridItem(
    item: DocumentMenuDomain,
    compact: Boolean,
    onClick: (DocumentMenuDomain) -> Unit,
    markedPushSections: Set<PushNotificationSection>
) {
    // BoxWithConstraints exposes the cell's maxWidth, which the grid derives from its column
    // count, padding and gaps.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Only compact cells can become very compact. A 104dp compact cell qualifies, while a cell
        // in the two-column grid never does, whatever its width.
        val isVeryCompact = compact && maxWidth <= 112.dp

        val title = stringResource(item.titleId)
        // Titles with one of the listed ids stay on one line. Other titles are split into words:
        // one or two words go one per line, and three or more are balanced into two lines.
        val titleLines = if (item.hasSingleLineGridTitle()) {
            listOf(title)
        } else {
            title.toGridTitleLines()
        }
        // isMultiline changes vertical padding and spacing only in the non-compact grid; compact
        // and very compact sizes ignore it.
        val isMultiline = titleLines.size > 1
        val titleStyle = when {
            isVeryCompact -> AppTypography.menuGridCompact10
            compact -> AppTypography.menuGridCompact11_5
            else -> AppTypography.menuGrid15
        }
        val shape = RoundedCornerShape(if (compact) 18.dp else 22.dp)
        // aspectRatio(1f) makes every card square, with height equal to the cell width. The
        // vertical padding, icon, spacer and title lines all share that height.
        DocumentMenuCardBox(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clickable { onClick(item) },
            backgroundBrush = Brush.verticalGradient(
                listOf(AppTheme.colors.surface, AppTheme.colors.mainMenuGridCardBottom)
            ),
            borderColor = AppTheme.colors.separatorStrong,
            shape = shape,
            contentPadding = PaddingValues(
                horizontal = when {
                    // Each when checks isVeryCompact before compact because very compact implies
                    // compact; the first matching branch sets the size.
                    isVeryCompact -> 5.dp
                    compact -> 7.dp
                    else -> 12.dp
                },
                vertical = when {
                    isVeryCompact -> 7.dp
                    compact -> 12.dp
                    // In the non-compact grid, a two-line title gets 4dp less padding at top and
                    // bottom than a one-line title: 18dp against 22dp.
                    isMultiline -> 18.dp
                    else -> 22.dp
                }
            ),
            shadows = listOf(
                Shadow(
                    radius = 1.dp,
                    color = AppTheme.colors.shadow,
                    offset = DpOffset(x = 0.dp, y = 1.dp),
                    alpha = 0.04f,
                ),
                Shadow(
                    radius = if (compact) 18.dp else 24.dp,
                    color = AppTheme.colors.menuCardShadow,
                    spread = if (compact) (-10).dp else (-12).dp,
                    offset = DpOffset(x = 0.dp, y = if (compact) 8.dp else 10.dp),
                    alpha = 0.30f,
                ),
            ),
        ) {
            // Arrangement.Center centres the icon, spacer and title as one block within the card's
            // padded area.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                DocumentMenuIcon(
                    item = item,
                    boxSize = when {
                        isVeryCompact -> 40.dp
                        compact -> 46.dp
                        else -> 60.dp
                    },
                    iconSize = when {
                        isVeryCompact -> 20.dp
                        compact -> 23.dp
                        else -> 30.dp
                    },
                    cornerRadius = when {
                        isVeryCompact -> 11.dp
                        compact -> 13.dp
                        else -> 17.dp
                    }
                )
                // Like the padding, the gap under the icon shrinks for multiline titles only in
                // the non-compact grid: 10dp instead of 14dp.
                Spacer(
                    modifier = Modifier.height(
                        when {
                            isVeryCompact -> 7.dp
                            compact -> 9.dp
                            isMultiline -> 10.dp
                            else -> 14.dp
                        }
                    )
                )
                DocumentMenuGridTitle(titleLines = titleLines, style = titleStyle)
            }
        }
        // Same overlay as in the list item, aligned within the BoxWithConstraints that wraps the
        // card.
        if (item.hasNotification(markedPushSections)) {
            NotificationDot(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp, end = 6.dp)
            )
        }
    }
}

@Composable
private fun DocumentMenuGridTitle(
    titleLines: List<String>,
    style: TextStyle
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each line is its own single-line Text with wrapping off, so it keeps the break chosen by
        // toGridTitleLines. Any part wider than the card is clipped rather than wrapped or
        // ellipsized.
        titleLines.forEach { line ->
            Text(
                text = line,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = style,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                softWrap = false
            )
        }
    }
}

@Composable
private fun DocumentMenuCardBox(
    modifier: Modifier = Modifier,
    backgroundBrush: Brush,
    borderColor: Color,
    shape: Shape,
    contentPadding: PaddingValues,
    shadows: List<Shadow>,
    content: @Composable BoxScope.() -> Unit
) {
    // Folding chains one dropShadow per shadow, in list order. An empty list leaves a plain
    // Modifier and no outer shadow.
    val shadowModifier = shadows.fold<Shadow, Modifier>(Modifier) { acc, shadow ->
        acc.dropShadow(shape = shape, shadow = shadow)
    }
    // Modifier order matters here. The caller's modifier sizes the card and makes it clickable,
    // and the shadows draw behind the background. The border and a 1dp-offset inner highlight in
    // the surface colour draw over the background. Padding comes last so it insets only the
    // content, not the drawn card.
    Box(
        modifier = modifier
            .then(shadowModifier)
            .background(brush = backgroundBrush, shape = shape)
            .border(1.dp, borderColor, shape)
            .innerShadow(
                shape = shape,
                shadow = Shadow(
                    radius = 0.dp,
                    color = AppTheme.colors.surface,
                    offset = DpOffset(x = 0.dp, y = 1.dp),
                    alpha = 0.9f,
                ),
            )
            .padding(contentPadding)
    ) {
        content()
    }
}

private fun String.toGridTitleLines(): List<String> {
    // For a blank title, trim leaves an empty string whose split yields one empty word. The filter
    // removes that word so the count becomes 0.
    val words = trim().split(Regex("\\s+")).filter { it.isNotBlank() }
    return when (words.size) {
        // With no words, the original, untrimmed string is returned as the single line.
        0 -> listOf(this)
        // One or two words are placed one per line, so a two-word title always takes two lines
        // regardless of length.
        1, 2 -> words
        else -> words.toBalancedTwoLines()
    }
}

private fun DocumentMenuDomain.hasSingleLineGridTitle(): Boolean {
    // These three titles are kept whole on one grid line even when they contain several words.
    return titleId == R.string.nomenclature_group ||
        titleId == R.string.manual_label_type ||
        titleId == R.string.reserves_bookkeepingInvoice
}

// Splits the words into two lines whose lengths differ the least.
private fun List<String>.toBalancedTwoLines(): List<String> {
    // Called only with three or more words, since first() would throw on an empty list. The split
    // after the first word is the starting candidate, and the loop tries each later split point.
    // The strict less-than keeps the earliest split on ties. For example, with the words one, two,
    // three, four: split 1 gives lengths 3 and 14 (delta 11), split 2 gives 7 and 10 (delta 3),
    // and split 3 gives 13 and 4 (delta 9). So "one two" / "three four" wins.
    var bestLines = listOf(first(), drop(1).joinToString(" "))
    var bestDelta = bestLines.lineLengthDelta()

    for (splitAt in 2 until size) {
        val candidateLines = listOf(
            take(splitAt).joinToString(" "),
            drop(splitAt).joinToString(" ")
        )
        val candidateDelta = candidateLines.lineLengthDelta()
        if (candidateDelta < bestDelta) {
            bestLines = candidateLines
            bestDelta = candidateDelta
        }
    }

    return bestLines
}

/**
 * Lengths count characters, including the joining spaces, and a missing line counts as length 0.
 * The result is the absolute difference, so it is never negative.
 */
private fun List<String>.lineLengthDelta(): Int {
    val first = getOrNull(0)?.length ?: 0
    val second = getOrNull(1)?.length ?: 0
    return max(first, second) - min(first, second)
}

@Composable
private fun DocumentMenuIcon(
    item: DocumentMenuDomain,
    boxSize: Dp,
    iconSize: Dp,
    cornerRadius: Dp
) {
    val shape = RoundedCornerShape(cornerRadius)
    // When iconBackgroundColors is present, its start and end colour resources are resolved to a
    // pair. When it is null, both the tile and its shadow fall back to appBarBackgroundColor.
    val gradientColors = item.iconBackgroundColors?.let { colors ->
        colorResource(colors.startColorId) to colorResource(colors.endColorId)
    }

    // The shadow is tinted with the gradient's end colour, so each tile's glow matches its own
    // background. The -6dp spread and 8dp downward offset keep the glow mostly below the tile.
    Box(
        modifier = Modifier
            .size(boxSize)
            .dropShadow(
                shape = shape,
                shadow = Shadow(
                    radius = 16.dp,
                    color = gradientColors?.second
                        ?: ru.ixvelin.union.design.theme.AppTheme.colors.appBarBackgroundColor,
                    spread = (-6).dp,
                    offset = DpOffset(x = 0.dp, y = 8.dp),
                    alpha = 0.6f,
                ),
            )
            .background(
                brush = gradientColors
                    ?.let { (startColor, endColor) -> Brush.linearGradient(listOf(startColor, endColor)) }
                    ?: SolidColor(ru.ixvelin.union.design.theme.AppTheme.colors.appBarBackgroundColor),
                shape = shape
            ),
        contentAlignment = Alignment.Center
    ) {
        // contentDescription is null, so accessibility services skip the icon and leave the card's
        // title text to describe the item.
        Image(
            painter = painterResource(item.icon),
            modifier = Modifier.size(iconSize),
            contentDescription = null
        )
    }
}

private fun DocumentMenuDomain.hasNotification(
    markedPushSections: Set<PushNotificationSection>
): Boolean {
    // Only these three titles map to a push section. Every other document gets null and never
    // shows a dot.
    val section = when (titleId) {
        R.string.documents_need_confirmation -> PushNotificationSection.ACTION
        R.string.inventories -> PushNotificationSection.INVENTORY
        R.string.blind_inventory -> PushNotificationSection.BLIND_INVENTORY
        else -> null
    }
    // == true turns a null section into false, so the result is true only for a mapped section
    // that is in markedPushSections.
    return section?.let { it in markedPushSections } == true
}

@Composable
private fun NotificationDot(modifier: Modifier = Modifier) {
    // The caller's alignment and padding come first, so the 12dp dot is placed inside that
    // padding. The 2dp white border is drawn over the edge of the red fill.
    Box(
        modifier = modifier
            .background(ru.ixvelin.union.design.theme.AppTheme.colors.lightRed, CircleShape)
            .border(2.dp, Color.White, CircleShape)
            .size(12.dp)
    )
}

@Composable
private fun MenuLayoutSwitcher(
    selectedMode: DocumentMenuLayoutMode,
    onModeClick: (DocumentMenuLayoutMode) -> Unit
) {
    // The full-width strip only centres the segmented control; the selection comes entirely from
    // selectedMode.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.disabledControlBottom)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .background(AppTheme.colors.segmentedControlTrack, RoundedCornerShape(10.dp))
                .padding(3.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Buttons appear in the order grid, compact grid, list. Each one reports its own mode
            // and is drawn as selected only when selectedMode equals that mode.
            MenuLayoutSwitcherButton(
                iconId = R.drawable.ic_menu_grid,
                contentDescription = stringResource(R.string.menu_layout_grid),
                selected = selectedMode == DocumentMenuLayoutMode.GRID,
                onClick = { onModeClick(DocumentMenuLayoutMode.GRID) }
            )
            MenuLayoutSwitcherButton(
                iconId = R.drawable.ic_menu_grid_compact,
                contentDescription = stringResource(R.string.menu_layout_compact_grid),
                selected = selectedMode == DocumentMenuLayoutMode.COMPACT_GRID,
                onClick = { onModeClick(DocumentMenuLayoutMode.COMPACT_GRID) }
            )
            MenuLayoutSwitcherButton(
                iconId = R.drawable.ic_menu_list,
                contentDescription = stringResource(R.string.menu_layout_list),
                selected = selectedMode == DocumentMenuLayoutMode.LIST,
                onClick = { onModeClick(DocumentMenuLayoutMode.LIST) }
            )
        }
    }
}

@Composable
private fun MenuLayoutSwitcherButton(
    iconId: Int,
    contentDescription: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .width(44.dp)
            .height(32.dp)
            .let { modifier ->
                if (selected) {
                    modifier.dropShadow(
                        shape = shape,
                        shadow = Shadow(
                            radius = 2.dp,
                            color = AppTheme.colors.shadow,
                            offset = DpOffset(x = 0.dp, y = 1.dp),
                            alpha = 0.14f,
                        )
                    )
                } else {
                    modifier
                }
            }
            .background(
                color = if (selected) AppTheme.colors.surface else Color.Transparent,
                shape = shape
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The tint switches between textPrimary and textInactive with selection, and
        // contentDescription names the mode for accessibility.
        Image(
            painter = painterResource(iconId),
            contentDescription = contentDescription,
            modifier = Modifier.size(17.dp),
            colorFilter = ColorFilter.tint(
                if (selected) AppTheme.colors.textPrimary else AppTheme.colors.textInactive
            )
        )
    }
}
