/*
 * Three composable Modifier extensions paint surfaces from the current AppTheme colors. Raised
 * controls and elevated cards stack an unclipped soft shadow, a brush fill and a 1 dp border, all
 * in the same shape. The placeholder modifier draws diagonal stripes behind content. Each must run
 * inside composition, so it follows whatever palette the enclosing theme provides.
 */
package ru.ixvelin.union.design.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.appRaisedControlSurface(
  shape: Shape,
  brush: Brush = AppDesignBrush.secondaryButton(),
): Modifier {
  val colors = AppTheme.colors
  // The shadow comes first in the chain so it is drawn under the fill, and the border sits on top.
  // clip = false leaves child content unclipped by the shape.
  return this
    .shadow(
      elevation = 2.dp,
      shape = shape,
      clip = false,
      ambientColor = colors.shadow.copy(alpha = 0.05f),
      spotColor = colors.shadow.copy(alpha = 0.07f),
    )
    .background(brush, shape)
    .border(1.dp, colors.border, shape)
}

@Composable
fun Modifier.appElevatedCardSurface(shape: Shape): Modifier {
  val colors = AppTheme.colors
  // Cards use a higher elevation and a stronger spot shadow than controls (0.1 against 0.07
  // alpha), and a separator-coloured border.
  return this
    .shadow(
      elevation = 3.dp,
      shape = shape,
      clip = false,
      ambientColor = colors.shadow.copy(alpha = 0.04f),
      spotColor = colors.shadow.copy(alpha = 0.1f),
    )
    .background(AppDesignBrush.elevatedCard(), shape)
    .border(1.dp, colors.separator, shape)
}

@Composable
fun Modifier.appPlaceholderStripes(): Modifier {
  val colors = AppTheme.colors
  // The draw lambda is keyed on the palette, so it is rebuilt only when the colours change.
  val drawStripes: DrawScope.() -> Unit =
    remember(colors) {
      {
        drawRect(colors.placeholderPatternBase)
        // Sizes are converted to pixels inside the draw scope, so stripe width and spacing follow
        // screen density.
        val stripeWidth = 6.dp.toPx()
        val stripeSpacing = 12.dp.toPx()
        // Diagonal stripes from bottom-left to top-right, starting left of the area so it is fully covered.
        var x = -size.height
        while (x < size.width) {
          // Each line spans a horizontal run equal to the height, so every stripe is at 45
          // degrees. For a 100 by 40 px area with 12 px spacing, x runs -40, -28 … 92, giving 12
          // stripes.
          drawLine(
            color = colors.placeholderPatternStripe,
            start = Offset(x, size.height),
            end = Offset(x + size.height, 0f),
            strokeWidth = stripeWidth,
          )
          x += stripeSpacing
        }
      }
    }
  // drawBehind paints before the modified content, so the stripes stay beneath any child.
  return drawBehind(
    drawStripes
  )
}
