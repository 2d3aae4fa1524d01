/*
 * AppCard wraps arbitrary BoxScope content in a card. It stacks a shadow, a brush background and a
 * 1dp border on the same shape, then insets the content.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppTheme

/**
 * Общий card container: тень, фон-кисть, рамка и внутренний отступ.
 */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(14.dp),
    shape: Shape = RoundedCornerShape(14.dp),
    backgroundBrush: Brush = AppDesignBrush.card(),
    borderColor: Color = AppTheme.colors.separator,
    elevation: Dp = 3.dp,
    content: @Composable BoxScope.() -> Unit
) {
    // Order matters here. The caller's modifier comes first, so its size and offsets enclose the
    // shadow. The shadow uses clip = false, so the content is not clipped to the shape. The
    // background and border reuse the same shape so their edges line up. Padding comes last, so
    // with the defaults the content starts 14dp inside the 1dp border. The shadow colors use alpha
    // 0.04 for ambient and 0.1 for spot.
    Box(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = shape,
                clip = false,
                ambientColor = AppTheme.colors.shadow.copy(alpha = 0.04f),
                spotColor = AppTheme.colors.shadow.copy(alpha = 0.1f)
            )
            .background(
                brush = backgroundBrush,
                shape = shape
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = shape
            )
            .padding(contentPadding),
        content = content
    )
}
