/*
 * Compose controls for authentication screens: a shadowed card container, two single-line text
 * fields, a password visibility toggle, a themed checkbox, a dropdown selector and a row of back
 * and primary action buttons. Most of them take their colors from AppTheme.colors and their text
 * styles from AppTypography when they compose, so they follow the current theme. Callers own all
 * state: text values, checked state, selection and loading flags come in as parameters, and
 * changes go out through callbacks. AuthDropdown is the one exception, keeping its own open flag
 * and measured menu width. Error flags turn borders, icons and placeholders to the danger color,
 * and loading disables both action buttons.
 */
package ru.ixvelin.union.design.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.DropdownMenu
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.components.BaseButton
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Angle applied to the dropdown arrow while the menu is open; when it is closed the arrow is drawn
 * at 0 degrees.
 */
private const val DropdownExpandedRotationDegrees = 180f

private val AuthCardShape = RoundedCornerShape(16.dp)
/**
 * Shared by AuthOutlinedTextField and AuthDropdownAnchor, so the text field and the dropdown have
 * identical corner radii.
 */
private val AuthInputShape = RoundedCornerShape(11.dp)

/**
 * Card container that draws a faint 7dp shadow, a themed card brush and a 1dp border, all on the
 * same shape, and then lays out the content as a BoxScope aligned to the top start inside
 * contentPadding (16dp by default).
 */
@Composable
fun AuthCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    shape: Shape = AuthCardShape,
    borderColor: Color = AppTheme.colors.separator,
    content: @Composable BoxScope.() -> Unit
) {
    // The order of modifiers matters: the shadow comes first and uses clip = false so it can
    // spread outside the bounds without clipping the content. Padding comes last, so the content
    // is inset inside the border instead of the border being inset.
    Box(
        modifier = modifier
            .shadow(
                elevation = 7.dp,
                shape = shape,
                clip = false,
                ambientColor = AppTheme.colors.shadow.copy(alpha = 0.08f),
                spotColor = AppTheme.colors.shadow.copy(alpha = 0.08f)
            )
            .background(brush = AppDesignBrush.card(), shape = shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .padding(contentPadding),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}

/**
 * Bordered single-line text field, 46dp high, with optional leading and trailing slots and a
 * placeholder. A null width adds no width modifier, so the width comes from the caller's modifier
 * or the parent's constraints.
 */
@Composable
fun AuthOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    width: Dp? = null,
    textStyle: TextStyle = AppTypography.field15,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    val borderColor = if (isError) AppTheme.colors.danger else AppTheme.colors.inputBorder
    // The caller's modifier is applied first. Clip comes before background so the fill gets
    // rounded corners, and the 13dp horizontal padding is added last so it insets the row's
    // children from the border.
    val fieldModifier = modifier
        .then(width?.let { Modifier.width(it) } ?: Modifier)
        .height(46.dp)
        .clip(AuthInputShape)
        .background(AppTheme.colors.field)
        .border(1.dp, borderColor, AuthInputShape)
        .padding(horizontal = 13.dp)

    Row(
        modifier = fieldModifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingContent?.invoke()

        // weight(1f) gives the text field whatever width is left after the leading and trailing
        // slots. Disabled fields keep the caller's style but switch the text color to muted.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            textStyle = textStyle.copy(
                color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textMuted
            ),
            keyboardOptions = keyboardOptions,
            singleLine = true,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(AppTheme.colors.textPrimary),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder appears only while the value is empty. It uses the same text
                    // style as the input so both line up at the same start position, and
                    // innerTextField is drawn after it so the cursor sits on top.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = if (isError) AppTheme.colors.danger else AppTheme.colors.placeholder,
                            style = textStyle
                        )
                    }
                    // The decorationBox has to call innerTextField, otherwise the editable text
                    // and cursor are never drawn.
                    innerTextField()
                }
            }
        )

        trailingContent?.invoke()
    }
}

/**
 * Full-width credential row, 50dp high, with a leading icon resource. Unlike AuthOutlinedTextField
 * it draws no background, border or clip of its own, and its text style is fixed to normal16.
 */
@Composable
fun AuthCredentialTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    iconRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // The end padding is smaller than the start padding (10dp against 15dp), so trailing content
    // such as the visibility button sits closer to the edge.
    val fieldModifier = modifier
        .fillMaxWidth()
        .height(50.dp)
        .padding(start = 15.dp, end = 10.dp)

    Row(
        modifier = fieldModifier,
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative (no content description) and turns to the danger color when
        // isError is true.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (isError) AppTheme.colors.danger else AppTheme.colors.textMuted
        )

        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            textStyle = AppTypography.normal16.copy(
                color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textMuted
            ),
            keyboardOptions = keyboardOptions,
            singleLine = true,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(AppTheme.colors.textPrimary),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder rule here matches AuthOutlinedTextField: it shows only for
                    // an empty value and is drawn beneath the input.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = if (isError) AppTheme.colors.danger else AppTheme.colors.placeholder,
                            style = AppTypography.normal16
                        )
                    }
                    innerTextField()
                }
            }
        )

        trailingContent?.invoke()
    }
}

/**
 * Toggle with no ripple, 29dp square, around a 21dp eye icon. It shows the "off" drawable while
 * the password is visible. The caller flips isPasswordVisible inside onClick, and when enabled is
 * false, clicks are ignored.
 */
@Composable
fun AuthPasswordVisibilityButton(
    isPasswordVisible: Boolean,
    enabled: Boolean,
    isError: Boolean,
    onClick: () -> Unit
) {
    // The remembered source survives recomposition. This clickable overload needs one even though
    // no indication is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .size(29.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(
                id = if (isPasswordVisible) R.drawable.ic_auth_visibility_off else R.drawable.ic_auth_visibility
            ),
            contentDescription = null,
            modifier = Modifier.size(21.dp),
            tint = when {
                // Error is checked first, so a visible password in an error state is still tinted
                // with the danger color rather than the brand color.
                isError -> AppTheme.colors.danger
                isPasswordVisible -> AppTheme.colors.brand
                else -> AppTheme.colors.textMuted
            }
        )
    }
}

/**
 * Material checkbox with brand colors. Checked state is owned by the caller, and onCheckedChange
 * receives the requested new value.
 */
@Composable
fun AuthCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = AppTheme.colors.brand,
            uncheckedColor = AppTheme.colors.placeholder,
            checkmarkColor = AppTheme.colors.onBrand,
            disabledColor = AppTheme.colors.brandDisabled,
            disabledIndeterminateColor = AppTheme.colors.brandDisabled
        )
    )
}

/**
 * Selector that shows the current item in an anchor row and opens a menu listing every item.
 * Labels come from itemText, but selection is compared by raw string equality, so two identical
 * strings in the list are both highlighted. An empty list still opens an empty menu.
 */
@Composable
fun AuthDropdown(
    selectedItem: String,
    items: List<String>,
    onItemSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = AppTypography.field15Medium,
    itemText: (String) -> String = { it }
) {
    // The open state is local and not hoisted, so a caller cannot open or close the menu directly.
    var expanded by remember { mutableStateOf(false) }
    // Menu width follows the measured width of the anchor
    var menuWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Each time the Box is placed, its pixel width is converted to dp and the menu is sized to
    // match. For example, 300px at density 2 gives a 150dp menu. Until the first layout the width
    // stays at 0.dp.
    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            menuWidth = with(density) { coordinates.size.width.toDp() }
        },
        contentAlignment = Alignment.TopStart
    ) {
        // Clicking the anchor only opens the menu. Because the anchor's clickable is disabled when
        // enabled is false, a disabled dropdown cannot open.
        AuthDropdownAnchor(
            text = itemText(selectedItem),
            expanded = expanded,
            enabled = enabled,
            textStyle = textStyle,
            onClick = { expanded = true }
        )

        // A dismiss request, such as a tap outside the menu, just closes it without calling
        // onItemSelected.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .width(menuWidth)
                .background(AppTheme.colors.field)
        ) {
            items.forEach { item ->
                val itemLabel = itemText(item)
                // Keyed on onItemSelected and item, so each row reuses the same click lambda
                // across recompositions until the callback or the item changes.
                val onItemClick = remember(onItemSelected, item) {
                    {
                        // The menu closes before the callback runs, so it is already closed when
                        // the caller updates selectedItem.
                        expanded = false
                        onItemSelected(item)
                    }
                }
                // Rows are at least 46dp high to match the anchor. The selected item is tinted
                // with the brand color, and long labels are cut to one line with an ellipsis.
                Text(
                    text = itemLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 46.dp)
                        .clickable(enabled = enabled, onClick = onItemClick)
                        .padding(horizontal = 13.dp, vertical = 12.dp),
                    color = if (item == selectedItem) AppTheme.colors.brand else AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle
                )
            }
        }
    }
}

/**
 * Anchor row styled like AuthOutlinedTextField (46dp high, same shape and fill), but its border
 * always uses inputBorder and never switches to the danger color.
 */
@Composable
private fun AuthDropdownAnchor(
    text: String,
    expanded: Boolean,
    enabled: Boolean,
    textStyle: TextStyle,
    onClick: () -> Unit
) {
    // clickable comes after clip and before padding, so the whole rounded area, including the
    // padding, responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .clip(AuthInputShape)
            .background(AppTheme.colors.field)
            .border(1.dp, AppTheme.colors.inputBorder, AuthInputShape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 13.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes all the width not used by the 32dp arrow box, and is cut to one line
        // with an ellipsis when it is too long.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textMuted,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )

        Box(
            modifier = Modifier.size(32.dp),
            contentAlignment = Alignment.Center
        ) {
            // The arrow rotates by the constant angle while expanded, giving open and closed
            // states without a second drawable.
            Icon(
                painter = painterResource(id = R.drawable.ic_auth_dropdown_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .rotate(if (expanded) DropdownExpandedRotationDegrees else 0f),
                tint = AppTheme.colors.textMuted
            )
        }
    }
}

/**
 * Full-width action row. A back button appears only when onBackClick is non-null, and the primary
 * button fills the remaining width. Loading disables both: with isPrimaryEnabled true and
 * isLoading true, the primary button gets enabled = false and the back button is disabled too.
 */
@Composable
fun AuthActionButtons(
    primaryText: String,
    onPrimaryClick: () -> Unit,
    isLoading: Boolean,
    isPrimaryEnabled: Boolean,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (onBackClick != null) {
            AuthBackButton(
                onClick = onBackClick,
                enabled = !isLoading
            )
        }

        AuthPrimaryButton(
            text = primaryText,
            onClick = onPrimaryClick,
            enabled = isPrimaryEnabled && !isLoading,
            isLoading = isLoading,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Passes every argument straight through to BaseButton, including isLoading, which it forwards
 * unchanged.
 */
@Composable
private fun AuthPrimaryButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    BaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        isLoading = isLoading
    )
}

/**
 * Square 52dp back button with no ripple, drawn with a 3dp shadow, a secondary-button brush, a 1dp
 * border and a brand-tinted left arrow.
 */
@Composable
private fun AuthBackButton(
    onClick: () -> Unit,
    enabled: Boolean
) {
    val shape = RoundedCornerShape(14.dp)
    val interactionSource = remember { MutableInteractionSource() }
    // The shadow, background and border all use the same 14dp shape. The shadow comes before clip,
    // so clipping later drawing to the shape does not cut the shadow off.
    Box(
        modifier = Modifier
            .size(width = 52.dp, height = 52.dp)
            .shadow(elevation = 3.dp, shape = shape, clip = false)
            .background(brush = AppDesignBrush.secondaryButton(), shape = shape)
            .border(
                width = 1.dp,
                color = AppTheme.colors.inputBorder,
                shape = shape
            )
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_auth_arrow_left),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = AppTheme.colors.brand
        )
    }
}
