/*
 * Builds underlined text inputs on top of Compose's BasicTextField. EditText draws the field,
 * shows a hint while its text is empty, and puts a 1 dp line below it. The two wrappers add a
 * caption label above the field once there is text, and a second 1 dp gray line under it.
 * InputTextField keeps its own copy of the text, normalizes each edit and reports it to the caller
 * after a pause. InputStateTextField keeps no state: it passes each edit straight to the caller,
 * who must pass the new value back in as value.
 */
package com.pritatro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.brightGray
import ru.ixvelin.union.ui.graphite5

/**
 * Pause in milliseconds between the last stored edit in InputTextField and its onValueChange call.
 */
private const val DELAY = 100L

/**
 * Passes every field setting through to BasicTextField and adds only the decoration: the focus
 * requester and focus callback on a full-width field, the hint, and an underline drawn below it in
 * a Column.
 */
@Composable
fun EditText(
    modifier: Modifier,
    text: String,
    hint: String,
    textStyle: TextStyle,
    hintStyle: TextStyle,
    hintColor: Color,
    onTextChanged: (String) -> Unit,
    focusRequester: FocusRequester,
    onFocusChanged: (FocusState) -> Unit,
    underlineColor: Color,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cursorBrush: Brush = SolidColor(Color.Black),
    linePadding: Dp = 16.dp
) {
    Column(modifier = modifier) {
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged(onFocusChanged),
            value = text,
            enabled = enabled,
            readOnly = readOnly,
            onValueChange = onTextChanged,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            onTextLayout = onTextLayout,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            decorationBox = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tests the text the caller passed in, so the hint stays until the caller
                    // sends back a non-empty value through onTextChanged.
                    if (text.isEmpty()) {
                        Text(
                            text = hint,
                            color = hintColor,
                            style = hintStyle
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The inner text field that BasicTextField supplies to decorationBox; it must
                    // be called exactly once, or no editable text is drawn.
                    it()
                }
            }
        )

        // Padding comes before height and background, so linePadding leaves empty space above the
        // line and only the 1 dp line is painted in underlineColor.
        Spacer(
            Modifier
                .padding(
                    top = linePadding
                )
                .height(1.dp)
                .fillMaxWidth()
                .background(underlineColor)
        )
    }
}

/**
 * Field that owns its text state and reports changes to the caller after a pause.
 */
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit = {}
) {
    // The remember has no key, so value is read only on first composition; after that the typed
    // text lives in this state and not in the caller.
    val valueState = remember { mutableStateOf(value) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The label appears only when the hint inside EditText is hidden, so the label text is on
        // screen either way.
        if (valueState.value.isNotEmpty()) {
            Text(
                text = label,
                color = graphite5,
                style = AppTheme.typography.caption,
            )
        }
        EditText(
            modifier = Modifier.fillMaxWidth(),
            text = valueState.value,
            hint = label,
            textStyle = AppTheme.typography.body2,
            hintStyle = AppTheme.typography.caption,
            hintColor = graphite5,
            onTextChanged = { valueState.value = it.replace(",", ".").trim() },
            focusRequester = FocusRequester(),
            onFocusChanged = {},
            underlineColor = AppTheme.colors.mainColor,
            keyboardOptions = keyboardOptions,
            enabled = enabled
        )
        // Gray line drawn under EditText's own mainColor underline.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(brightGray)
        )
        // Reports the edited value after a short pause
        LaunchedEffect(key1 = valueState.value) {
            // The effect restarts whenever the stored value changes, which cancels a pending
            // delay. If "1" and then "12" arrive within 100 ms, only "12" is reported. The effect
            // also runs on first composition, so the initial value is reported once.
            delay(DELAY)
            onValueChange(valueState.value)
        }
    }
}

/**
 * Stateless field whose text is always the caller's value; it defaults to a decimal keyboard and
 * applies no normalization.
 */
@Composable
fun InputStateTextField(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    onValueChange: (String) -> Unit = {}
) {
    Column(
        modifier = modifier
    ) {
        // Caption label shown only while value is non-empty, the same rule as in InputTextField.
        if (value.isNotEmpty()) {
            Text(
                text = label,
                color = graphite5,
                style = AppTheme.typography.caption,
            )
        }
        EditText(
            modifier = Modifier.fillMaxWidth(),
            text = value,
            hint = label,
            textStyle = AppTheme.typography.body2,
            hintStyle = AppTheme.typography.caption,
            hintColor = graphite5,
            onTextChanged = remember(onValueChange) { { onValueChange(it) } },
            focusRequester = FocusRequester(),
            onFocusChanged = {},
            underlineColor = AppTheme.colors.mainColor,
            keyboardOptions = keyboardOptions,
            enabled = enabled
        )
        // Gray line under EditText's underline, as in InputTextField.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(brightGray)
        )
    }
}
