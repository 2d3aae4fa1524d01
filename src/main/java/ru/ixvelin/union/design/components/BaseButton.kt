/*
 * Two themed composable buttons. BaseButton turns its style and enabled flag into a background
 * brush, border colour, shadow colour and elevation. It stacks these as shadow, background,
 * border, clip and click modifiers on a Box that shows either a spinner or a one-line label.
 * BaseActionButton is a raised row with an optional check mark or icon before its label, faded
 * when disabled. The only state held is the remembered interaction source.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography
import ru.ixvelin.union.design.theme.appRaisedControlSurface

@Composable
fun BaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: BaseButtonStyle = BaseButtonStyle.PRIMARY,
    isLoading: Boolean = false,
    height: Dp = 52.dp,
    shape: Shape = RoundedCornerShape(14.dp),
) {
    // Loading blocks clicks but leaves every colour that is chosen from enabled unchanged, so an
    // enabled button that is loading keeps its active look while ignoring taps.
    val clickableEnabled = enabled && !isLoading
    // Branches are checked top-down. PRIMARY, SUCCESS and DANGER take their theme gradient when
    // enabled. When disabled they fall through to flat brushes made by repeating one colour. Only
    // SECONDARY reaches the last two branches, so a disabled SECONDARY gets the vertical
    // controlBottom-to-disabledControlBottom gradient.
    val background = when {
        style == BaseButtonStyle.PRIMARY && enabled -> AppDesignBrush.primaryButton()
        style == BaseButtonStyle.SUCCESS && enabled -> AppDesignBrush.successButton()
        style == BaseButtonStyle.DANGER && enabled -> AppDesignBrush.dangerButton()
        style == BaseButtonStyle.PRIMARY -> Brush.linearGradient(
            listOf(AppTheme.colors.brandDisabled, AppTheme.colors.brandDisabled)
        )
        // The disabled SUCCESS fill reuses the success colour at 45% alpha rather than a separate
        // disabled colour.
        style == BaseButtonStyle.SUCCESS -> Brush.linearGradient(
            listOf(AppTheme.colors.success.copy(alpha = 0.45f), AppTheme.colors.success.copy(alpha = 0.45f))
        )
        style == BaseButtonStyle.DANGER -> Brush.linearGradient(
            listOf(AppTheme.colors.dangerDisabled, AppTheme.colors.dangerDisabled)
        )
        enabled -> AppDesignBrush.secondaryButton()
        else -> Brush.verticalGradient(
            listOf(AppTheme.colors.controlBottom, AppTheme.colors.disabledControlBottom)
        )
    }
    // SECONDARY keeps its border colour when disabled. The other styles switch to transparent, so
    // the 1dp stroke is still applied but cannot be seen.
    val borderColor = when (style) {
        BaseButtonStyle.PRIMARY -> if (enabled) AppTheme.colors.brandDeep else Color.Transparent
        BaseButtonStyle.SECONDARY -> AppTheme.colors.border
        BaseButtonStyle.SUCCESS -> if (enabled) AppTheme.colors.successBorder else Color.Transparent
        BaseButtonStyle.DANGER -> if (enabled) AppTheme.colors.dangerDeep else Color.Transparent
    }
    // The shadow colour ignores enabled, because the elevation below already drops to zero for
    // disabled buttons.
    val shadowColor = when (style) {
        BaseButtonStyle.PRIMARY -> AppTheme.colors.brand.copy(alpha = 0.38f)
        BaseButtonStyle.SUCCESS -> AppTheme.colors.success.copy(alpha = 0.38f)
        BaseButtonStyle.DANGER -> AppTheme.colors.danger.copy(alpha = 0.38f)
        BaseButtonStyle.SECONDARY -> AppTheme.colors.shadow.copy(alpha = 0.08f)
    }
    // For example, enabled PRIMARY gives 8dp, enabled SECONDARY gives 3dp, and any disabled style
    // gives 0dp.
    val elevation = when {
        !enabled -> 0.dp
        style == BaseButtonStyle.SECONDARY -> 3.dp
        else -> 8.dp
    }
    // It is remembered so one source lasts across recompositions. It is paired with indication =
    // null, so no press feedback is drawn.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes first, so its size and padding sit outside the shadow. The
    // shadow uses clip = false and is applied before clip, so it is drawn beyond the shape's edge.
    Box(
        modifier = modifier
            .height(height)
            .shadow(
                elevation = elevation,
                shape = shape,
                clip = false,
                ambientColor = shadowColor,
                spotColor = shadowColor,
            )
            .background(background, shape)
            .border(BorderStroke(1.dp, borderColor), shape)
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = clickableEnabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner replaces the label entirely while loading. It is brand-coloured on SECONDARY
        // and onBrand on the coloured styles.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                strokeWidth = 2.dp,
                color = if (style == BaseButtonStyle.SECONDARY) AppTheme.colors.brand else AppTheme.colors.onBrand,
            )
        } else {
            Text(
                text = text,
                style = if (style == BaseButtonStyle.SECONDARY) AppTypography.medium16 else AppTypography.button17,
                color = when {
                    // Coloured styles use onBrand even when disabled. Only SECONDARY switches
                    // between primary and tertiary text.
                    style != BaseButtonStyle.SECONDARY -> AppTheme.colors.onBrand
                    enabled -> AppTheme.colors.textPrimary
                    else -> AppTheme.colors.textTertiary
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
fun BaseActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter? = null,
    checked: Boolean = false,
    checkedColor: Color = AppTheme.colors.brand,
) {
    val shape = RoundedCornerShape(14.dp)
    // Alpha comes after the surface, clip, click and padding modifiers, so the 0.5 fade applies to
    // the row's children and not to what those earlier modifiers draw.
    Row(
        modifier = modifier
            .height(48.dp)
            .appRaisedControlSurface(shape)
            .clip(shape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 12.dp)
            .alpha(if (enabled) 1f else 0.5f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The check mark wins over the icon when both are given. Both use an 18dp slot, so the
        // label shifts by the same amount either way.
        if (checked) {
            Text(
                text = "✓",
                style = AppTypography.detailAction15,
                color = checkedColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.width(18.dp),
            )
        } else if (icon != null) {
            // The Unspecified tint keeps the painter's own colours. The icon has no content
            // description.
            Icon(
                painter = icon,
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(18.dp),
            )
        }
        // The gap is added only when something leads the label, so a plain label stays centred
        // without extra space.
        if (checked || icon != null) {
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = text,
            style = AppTypography.detailAction15,
            color = AppTheme.colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
