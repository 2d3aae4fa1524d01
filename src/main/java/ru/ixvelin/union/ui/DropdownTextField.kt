/*
 * Provides a read-only dropdown selector built on a Material text field whose text sits flush with
 * its left edge. DropDownMenu keeps the open/closed flag, its own last pick and the field's
 * measured size in remembered state. Tapping the field or its arrow icon toggles the menu, and
 * picking an item stores it, reports it through onValueChanged and closes the menu. The field is
 * drawn by CustomTextFieldWithNoStartPadding, which wraps BasicTextField in the standard Material
 * decoration box with zero start padding. isDomain decides whether the component's own pick or the
 * caller's selectedTextValue is shown.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults.indicatorLine
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

/**
 * Shows a field holding the current choice and a menu with every entry of optionList in order.
 * When isDomain is false the display is controlled by the caller: the text comes only from
 * selectedTextValue, so a pick changes what is shown only after the caller passes the new value
 * back. When isDomain is true the internal pick is shown and selectedTextValue is ignored.
 * isEnabled gates the clicks and switches to grey colors; it never enables the inner field.
 */
@Composable
fun DropDownMenu(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    optionList: List<String>,
    label: String? = null,
    placeholder: String? = null,
    singleLine: Boolean = true,
    onValueChanged: (String) -> Unit,
    selectedTextValue: String? = null,
    isDomain: Boolean = false,
) {
    var expanded by remember { mutableStateOf(false) }
    // Starts at the first option, or an empty string when optionList is empty, so index 0 is never
    // read from an empty list. remember has no key, so a later optionList does not re-run this;
    // the effect below covers that in domain mode.
    var selectedText by remember { mutableStateOf(if (optionList.isNotEmpty()) optionList[0] else "") }

    // Holds the field size in pixels, set by onGloballyPositioned after each layout, and is used
    // to make the menu as wide as the field.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    val icon = if (expanded) Icons.Filled.KeyboardArrowUp
    else Icons.Filled.KeyboardArrowDown

    // Keyed on optionList, so it runs on first composition and whenever a different list is
    // passed. In domain mode the pick resets to the new first entry: after switching from [a, b]
    // to [x, y], x is shown even if b was picked. An empty list keeps the old pick, and
    // onValueChanged is not called here.
    LaunchedEffect(optionList) {
        if (optionList.isNotEmpty() && isDomain) {
            selectedText = optionList[0]
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // With isDomain false and selectedTextValue null the value is empty, which lets the
        // placeholder show.
        val visualText = if (isDomain) selectedText else selectedTextValue ?: ""

        // The inner field is disabled, so it draws with disabled colors. When isEnabled is true,
        // the text color stays Unspecified and falls back to the colors' text color inside
        // CustomTextFieldWithNoStartPadding. disabledIndicatorColor uses the main color so the
        // underline still looks active.
        CustomTextFieldWithNoStartPadding(
            value = visualText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                }
                .clickable(enabled = isEnabled) { expanded = !expanded },
            onValueChange = onValueChanged,
            // The field is never editable; taps are handled by the clickable modifier.
            enabled = false,
            label = { if (label != null) Text(label) },
            singleLine = singleLine,
            trailingIcon = {
                Icon(
                    icon,
                    "Drop Down Icon",
                    Modifier.clickable(enabled = isEnabled) { expanded = !expanded }
                )
            },
            placeholder = {
                if (placeholder != null) {
                    Text(
                        placeholder,
                        style = AppTheme.typography.body1,
                        color = AppTheme.colors.secondaryColor,
                    )
                }
            },
            textStyle = AppTheme.typography.body1 + TextStyle(
                color = if (isEnabled) Color.Unspecified else AppTheme.colors.lightGreyForDisabledIconsColor,
            ),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password, imeAction = ImeAction.None),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = white,
                disabledIndicatorColor = if (isEnabled) AppTheme.colors.mainColor else AppTheme.colors.lightGreyForDisabledIconsColor,
                focusedIndicatorColor = AppTheme.colors.mainColor,
                unfocusedIndicatorColor = AppTheme.colors.appBarBackgroundColor
            ),
        )

        // Converts the measured pixel width to dp with the current density, so 720 px at density 2
        // becomes 360 dp and the menu lines up with the field. A tap outside calls
        // onDismissRequest and closes it.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(with(LocalDensity.current) { textFieldSize.width.toDp() })
        ) {
            // Duplicate entries appear as separate rows. An item can only be clicked while the
            // menu is open, so toggling expanded there closes it after selectedText is set and
            // onValueChanged has reported the item.
            optionList.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        selectedText = item
                        onValueChanged(item)
                        expanded = !expanded
                    }
                ) {
                    Text(item)
                }
            }
        }
    }
}

/** A TextField whose text starts at its left edge, with no inner start padding. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomTextFieldWithNoStartPadding(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
) {
    // One interaction source is shared by the text field, indicatorLine and the decoration box, so
    // focus and press state drive the underline, label and placeholder together.
    val interactionSource = remember { MutableInteractionSource() }
    // Uses the style's own color when it has one, otherwise the colors' text color for the current
    // enabled flag; merging it into textStyle below gives the text a concrete color either way.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    // The error flag is passed as false to indicatorLine and cursorColor, and the decoration box
    // gets no isError value, so the error colors of TextFieldColors are not shown.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(colors.backgroundColor(enabled).value)
            .indicatorLine(enabled, false, interactionSource, colors),
        enabled = enabled,
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(false).value),
    ) { innerTextField ->
        TextFieldDefaults.TextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            label = label,
            placeholder = placeholder,
            trailingIcon = trailingIcon,
            colors = colors,
            contentPadding = TextFieldDefaults.textFieldWithLabelPadding(start = 0.dp),
        )
    }
}
