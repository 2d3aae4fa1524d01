/*
 * Draws a clickable rounded pill with a fixed reading-mode icon, then a white inset chip showing
 * either the caller's mode icon tinted black or the label in bold. The label is always used,
 * either as visible text or as the icon's content description. Colors and text style default to
 * theme values.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

@Composable
fun ReadingModeSelector(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    modeIcon: Painter? = null,
    backgroundColor: Color = AppTheme.colors.brand,
    textStyle: TextStyle = AppTypography.normal14,
) {
    // One shape is shared by shadow and clip so the shadow outline matches the clipped corners.
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters: shadow before clip keeps the shadow from being clipped away,
    // background after clip fills only the rounded area, and padding after clickable keeps the
    // padded edges tappable too.
    Row(
        modifier = modifier
            .shadow(elevation = 4.dp, shape = shape)
            .clip(shape)
            .background(color = backgroundColor)
            .clickable(
                onClick = onClick
            )
            .padding(start = 16.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.drawable.ic_reading_mode), stringResource(R.string.reading_mode_selector))
        Spacer(modifier = Modifier.width(8.dp))
        // Shadows the modifier parameter and starts from a fresh Modifier, so the caller's
        // modifier is not applied to the inner chip.
        val modifier = Modifier
            .background(Color.White, shape = RoundedCornerShape(6.dp))
        // Icon padding is 10dp vertically versus 12dp for text.
        if (modeIcon != null) {
            Image(
                modifier = modifier.padding(horizontal = 17.dp, vertical = 10.dp),
                painter = modeIcon,
                contentDescription = label,
                colorFilter = ColorFilter.tint(Color.Black)
            )
        } else {
            Text(
                modifier = modifier.padding(horizontal = 17.dp, vertical = 12.dp),
                text = label,
                fontWeight = FontWeight.Bold,
                style = textStyle,
            )
        }
    }
}
