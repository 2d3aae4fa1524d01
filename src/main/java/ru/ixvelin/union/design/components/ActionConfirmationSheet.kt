/*
 * Provides two Compose building blocks for confirming an action: a sheet container and a
 * digit-code entry field with masked cells. The sheet draws a top-rounded card with a title row, a
 * close button and a divider, then places the caller's content in a centered column below. The
 * code field puts an invisible BasicTextField under a row of cells. The cells read the same value
 * and a shared focus flag, so typing, focus and highlighting stay in step. The field keeps only
 * digits, cut to its length, before the caller sees them.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Only the top corners are rounded, so the card reads as a sheet rising from the bottom edge; the
 * caller's modifier comes first in the chain, before the sizing and drawing defined here.
 */
@Composable
fun ActionConfirmationSheet(
    title: String,
    closeIcon: Painter,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Background and border are applied before padding, so both cover the whole sheet and the 16dp
    // top inset only pushes the children down.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = AppDesignBrush.elevatedCard(),
                shape = shape
            )
            .border(
                border = BorderStroke(1.dp, AppTheme.colors.separator),
                shape = shape
            )
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Horizontal padding sits on this row rather than on the outer column, so the divider
        // below can still span the full width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the title take all the space the close button leaves, which pushes
            // the button to the end of the row and lets long titles wrap instead of overlapping
            // it.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTypography.medium16,
                textAlign = TextAlign.Start
            )

            // The 34dp box gives a larger tap area than the 18dp icon inside it.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clickable(onClick = onClose),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = closeIcon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = AppTheme.colors.brand
                )
            }
        }

        Spacer(modifier = Modifier.height(14.dp))

        // A 1dp-high full-width Spacer with a background acts as the divider line under the
        // header.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppTheme.colors.separator)
        )

        // Content runs in ColumnScope, so callers can use weight and alignment modifiers as they
        // would in a plain Column.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}

/**
 * The field is controlled, so the caller must store each filtered value from onValueChange and
 * pass it back as value. Nothing changes on screen otherwise.
 */
@Composable
fun ActionPinCodeField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    enabled: Boolean = true,
    length: Int = 6
) {
    // Shared by the text field and the cell row, so a tap anywhere on the cells focuses the hidden
    // input.
    val focusRequester = remember { FocusRequester() }
    // Updated by onFocusChanged; only while focused does any cell get the active border.
    var isFocused by remember { mutableStateOf(false) }
    // Transparent glyphs, together with the transparent cursor, keep the real text from showing
    // even if the zero alpha were removed.
    val textStyle = AppTypography.medium16.copy(
        color = Color.Transparent,
        textAlign = TextAlign.Center
    )

    // Input is sanitized before it reaches the caller: pasting "12a-3456789" with length 6 yields
    // "123456".
    BasicTextField(
        value = value,
        onValueChange = { nextValue ->
            onValueChange(nextValue.filter(Char::isDigit).take(length))
        },
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged { isFocused = it.isFocused },
        enabled = enabled,
        singleLine = true,
        textStyle = textStyle,
        cursorBrush = SolidColor(Color.Transparent),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The real input stays invisible; the cells below render the masked digits.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .alpha(0f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The inner text field must still be composed for the field to take focus and
                    // keyboard input; it fills the decoration area at zero alpha.
                    innerTextField()
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = enabled,
                            onClick = { focusRequester.requestFocus() }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With length 6, value "12" gives activeIndex 2, the third cell; a full
                    // "123456" gives min(6, 5) = 5, so the last cell stays highlighted. A length
                    // of 0 draws no cells.
                    repeat(length) { index ->
                        val activeIndex = value.length.coerceAtMost((length - 1).coerceAtLeast(0))
                        // Positions past the entered text give null, which renders as an empty
                        // cell.
                        val char = value.getOrNull(index)

                        // Every entered digit shows as a bullet, so the cells never show the
                        // digits themselves.
                        ActionPinCodeCell(
                            symbol = char?.let { "\u2022" } ?: "",
                            isActive = isFocused && index == activeIndex,
                            isError = isError,
                            enabled = enabled,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    )
}

/**
 * Draws one fixed-height cell whose colors come from the error, active and enabled flags.
 */
@Composable
private fun ActionPinCodeCell(
    symbol: String,
    isActive: Boolean,
    isError: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Error wins over active, so during an error every cell shows the danger border, even the
    // focused one.
    val borderColor = when {
        isError -> AppTheme.colors.danger
        isActive -> AppTheme.colors.brand
        else -> AppTheme.colors.inputBorder
    }

    // A disabled cell swaps its fill to the separator color; the border still follows the rules
    // above.
    Box(
        modifier = modifier
            .height(52.dp)
            .background(
                color = if (enabled) {
                    AppTheme.colors.field
                } else {
                    AppTheme.colors.separator
                },
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                border = BorderStroke(1.dp, borderColor),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text is dimmed when disabled, so a disabled field reads as inactive even while it
        // shows bullets.
        Text(
            text = symbol,
            color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled,
            style = AppTypography.medium16,
            textAlign = TextAlign.Center
        )
    }
}
