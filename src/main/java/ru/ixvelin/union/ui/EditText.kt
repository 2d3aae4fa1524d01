/*
 * Draws a text field whose underline changes color with focus and can mask its text, with an
 * optional eye icon over its right end. The caller owns the text, the visibility flag and focus,
 * and gets edits and icon taps back through callbacks. Only the underline color is kept here, as
 * remembered state that focus events update.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.pritatro.ui.EditText
import com.pritatro.utils.clickableUnbounded

import ru.ixvelin.union.R

@Composable
fun AuthEditText(
    modifier: Modifier = Modifier,
    text: String,
    hint: String,
    onTextChanged: (String) -> Unit,
    focusRequester: FocusRequester,
    isShowVisibilityButton: Boolean = false,
    isTextVisible: Boolean = true,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onVisibilityClickListener: () -> Unit = {}
) {
    // Kept across recompositions. It starts as brightGray and only switches to the theme colors
    // after the first focus event.
    val focusLineColor = remember { mutableStateOf(brightGray) }
    val mainColor = AppTheme.colors.mainColor
    val appBarBackgroundColor = AppTheme.colors.appBarBackgroundColor
    Box(modifier, contentAlignment = Alignment.CenterEnd) {
        // The line is drawn in the main color only while the field has focus
        val onFocusChanged: (FocusState) -> Unit = remember(mainColor, appBarBackgroundColor) {
            {
                // Keyed on both theme colors, so focus changes after a theme change use the new
                // colors. Losing focus sets the background color, not the starting gray.
                focusLineColor.value =
                    if (!it.hasFocus) appBarBackgroundColor else mainColor
            }
        }
        // When isTextVisible is false, only the display is masked. onTextChanged still gets the
        // real characters.
        val visualTransformation: VisualTransformation = if (isTextVisible) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        }
        EditText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 19.dp, bottom = 16.dp),
            text = text,
            hint = hint,
            textStyle = AppTheme.typography.body1,
            hintStyle = AppTheme.typography.body1,
            hintColor = AppTheme.colors.secondaryColor,
            onTextChanged = onTextChanged,
            focusRequester = focusRequester,
            onFocusChanged = onFocusChanged,
            underlineColor = focusLineColor.value,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            visualTransformation = visualTransformation
        )
        // The icon does not change masking itself. The caller's onVisibilityClickListener must
        // flip isTextVisible for the mask and the icon to switch.
        if (isShowVisibilityButton) {
            // The icon shows the action a tap would take: visible text gets the "off" icon.
            val iconResId = if (isTextVisible) {
                R.drawable.ic_visibility_off
            } else {
                R.drawable.ic_visibility
            }
            // The Box's CenterEnd alignment places the icon over the field's right end. The click
            // lambda is remembered per listener, so it is only rebuilt when the listener changes.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .clickableUnbounded(onClick = remember(
                        onVisibilityClickListener
                    ) { { onVisibilityClickListener() } })
            )
        }
    }
}
