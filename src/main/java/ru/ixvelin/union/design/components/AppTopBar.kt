/*
 * Supplies the top bar of feature screens and the buttons that fit its RowScope slots.
 * BaseFeatureTopBar lays the navigation row, the title and the actions row over one another in a
 * Box. It then stacks afterTitle and content beneath them on the same background. The button
 * composables default to the topBarAction colour so they match the bar.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * The top bar of a feature screen: navigation at the start, the centred title, actions at the
 * end; afterTitle and content follow below the title row.
 */
@Composable
fun BaseFeatureTopBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.featureTopBar,
    textColor: Color = AppTheme.colors.onTopBar,
    titleStyle: TextStyle = AppTypography.nav16,
    titleContentPadding: PaddingValues = PaddingValues(horizontal = 72.dp),
    navigation: @Composable RowScope.() -> Unit = appTopBarRowLambda1,
    actions: @Composable RowScope.() -> Unit = appTopBarRowLambda2,
    afterTitle: @Composable ColumnScope.() -> Unit = appTopBarColumnLambda,
    content: @Composable () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth().background(backgroundColor)) {
        // The three children overlap in a Box, so the title is centred on the full bar whatever
        // the widths of navigation and actions; only titleContentPadding keeps it clear of them.
        // On a 360dp-wide bar, the 8dp side padding and the default 72dp title padding leave 200dp
        // for the title, which ellipsizes past one line.
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).padding(horizontal = 8.dp)) {
            Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically, content = navigation)
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center).padding(titleContentPadding),
                color = textColor,
                style = titleStyle,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = actions,
            )
        }
        // afterTitle runs in this Column's scope and comes before content. Both sit below the
        // title row, which is at least 48dp high.
        afterTitle()
        content()
    }
}

/**
 * size comes before clickable and padding, so the touch area is the full 40dp and the icon draws
 * in the 24dp left inside. With a null contentDescription it carries no accessibility label.
 */
@Composable
fun BaseFeatureBackButton(
    icon: Painter,
    onClick: () -> Unit,
    enabled: Boolean = true,
    tint: Color = AppTheme.colors.topBarAction,
) = Icon(
    painter = icon,
    contentDescription = null,
    tint = tint,
    modifier = Modifier.size(40.dp).clickable(enabled = enabled, onClick = onClick).padding(8.dp),
)

/** The back arrow with the name of the screen it returns to. */
@Composable
fun BaseFeatureTextBackButton(icon: Painter, text: String, onClick: () -> Unit) = Row(
    modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    Icon(painter = icon, contentDescription = null, tint = AppTheme.colors.topBarAction, modifier = Modifier.size(24.dp))
    Text(text = text, color = AppTheme.colors.topBarAction, style = AppTypography.normal16, maxLines = 1)
}

/** An action icon; a highlighted one sits on a brand circle, and badgeText shows over its corner. */
@Composable
fun BaseFeatureIconActionButton(
    icon: Painter,
    onClick: () -> Unit,
    contentDescription: String? = null,
    isHighlighted: Boolean = false,
    badgeText: String? = null,
    color: Color = AppTheme.colors.topBarAction,
) = Box(modifier = Modifier.size(40.dp).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
    // background is applied before padding and size. So when the icon is highlighted, the brand
    // circle spans the 20dp icon plus 6dp on each side, 32dp in all, inside the 40dp touch box.
    Icon(
        painter = icon,
        contentDescription = contentDescription,
        tint = if (isHighlighted) AppTheme.colors.onBrand else color,
        modifier = Modifier
            .background(if (isHighlighted) AppTheme.colors.brand else Color.Transparent, CircleShape)
            .padding(6.dp)
            .size(20.dp),
    )
    // Drawn after the icon, the badge lies over it at the box's top-end corner; a null badgeText
    // draws no badge.
    if (badgeText != null) {
        Text(
            text = badgeText,
            color = AppTheme.colors.onBrand,
            style = AppTypography.status10,
            modifier = Modifier.align(Alignment.TopEnd).background(AppTheme.colors.danger, CircleShape).padding(horizontal = 4.dp),
        )
    }
}

/**
 * clickable precedes padding, so the 8dp around the text also takes taps.
 */
@Composable
fun BaseFeatureTextActionButton(
    text: String,
    onClick: () -> Unit,
    color: Color = AppTheme.colors.topBarAction,
) = Text(
    text = text,
    color = color,
    style = AppTypography.normal16,
    modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
)
