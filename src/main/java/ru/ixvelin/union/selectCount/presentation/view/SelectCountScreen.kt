/*
 * Shows a bottom-sheet-style panel for entering a decimal count. The field keeps its own local
 * text, seeded once from the store's count, and rewrites commas as dots on every edit. A keyed
 * effect passes each entry that stringToDecimal accepts to onCountChanged after a short pause. The
 * apply button calls onAcceptClickListener and is enabled only when the store already holds a
 * count and the local text parses.
 */
package ru.ixvelin.union.selectCount.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.ui.EditText

import java.math.BigDecimal

import kotlinx.coroutines.delay

import ru.ixvelin.union.R
import ru.ixvelin.union.selectCount.presentation.store.SelectCountStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BottomSheetDivider
import ru.ixvelin.union.ui.MediumSpacer
import ru.ixvelin.union.ui.brightGray
import ru.ixvelin.union.ui.white
import ru.ixvelin.union.utils.stringToDecimal

@Composable
fun SelectCountScreen(
    state: SelectCountStore.State,
    appInsets: AppInsets,
    onAcceptClickListener: () -> Unit,
    onCountChanged: (String) -> Unit
) {

    // One value, read as dp, sets the sheet's top corner radius, the horizontal padding of the
    // title, field and button, and the height of the spacers between them.
    val cornerRadius = 16
    // Remembered without a key, so the text is seeded only once; later changes to state.count do
    // not overwrite what the user typed.
    var countValue by remember {
        // A count of 12.500 shows as "12.5", and 1E+2 shows as "100" because toPlainString avoids
        // exponent notation; a null count gives null, which the field shows as an empty string.
        mutableStateOf(state.count?.stripTrailingZeros()?.toPlainString())
    }
    AppTheme {
        // The insets keep the sheet clear of the system bars, and bottom-start alignment pins the
        // column to the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            contentAlignment = Alignment.BottomStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = white,
                        shape = RoundedCornerShape(
                            topStart = cornerRadius.dp,
                            topEnd = cornerRadius.dp
                        )
                    )
                    .padding(
                        top = 8.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BottomSheetDivider()

                Spacer(Modifier.height(cornerRadius.dp))

                Text(
                    text = stringResource(R.string.select_count_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = cornerRadius.dp),
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.h6
                )

                Spacer(Modifier.height(cornerRadius.dp))

                MediumSpacer()

                // The underline colour is held as state so that a focus change recomposes the
                // field: brightGray while unfocused, the theme's main colour while focused.
                var secondaryEditText by remember { mutableStateOf(brightGray) }
                val focusRequesterSecondary = FocusRequester()
                val mainColor = AppTheme.colors.mainColor

                // Each edit swaps commas for dots and trims spaces, so "1,5 " is stored as "1.5".
                EditText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(white)
                        .padding(
                            start = cornerRadius.dp,
                            top = 20.dp,
                            end = cornerRadius.dp,
                            bottom = 4.dp
                        )
                    ,
                    text = countValue ?: "",
                    hint = stringResource(R.string.count),
                    textStyle = AppTheme.typography.body1,
                    hintColor = AppTheme.colors.secondaryColor,
                    hintStyle = AppTheme.typography.body1,
                    onTextChanged = {
                        countValue = it.replace(",","." )
                            .trim()
                    },
                    focusRequester = focusRequesterSecondary,
                    onFocusChanged = {
                        secondaryEditText = if (!it.hasFocus) brightGray else mainColor
                    },
                    underlineColor = secondaryEditText,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )

                MediumSpacer()

                Spacer(Modifier.height(cornerRadius.dp))

                // The `== true` turns a null countValue into false. The button therefore needs a
                // non-null store count and local text that is non-empty and accepted by
                // stringToDecimal.
                BaseButton(
                    text = stringResource(R.string.common_apply),
                    onClick = onAcceptClickListener,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = cornerRadius.dp),
                    enabled = state.count != null &&
                        countValue?.let { it.isNotEmpty() && stringToDecimal(it) != null } == true
                )

                Spacer(Modifier.height(cornerRadius.dp))

            }
        }
        // Report the entered count after a short delay, only when it parses as a decimal
        LaunchedEffect(countValue) {
            // Copying the delegated state into a local val lets the null check smart-cast it and
            // keeps one value for the whole check.
            val value = countValue
            if (value != null && value.isNotEmpty() && stringToDecimal(value) != null) {
                // The effect is keyed on countValue, so each new edit cancels a pending delay.
                // Fast typing reports only a value that stays unchanged for 100 ms.
                delay(100L)
                onCountChanged(value)
            }
        }
    }
}

@Preview
@Composable
fun SelectCountScreenPreview() {
    // The sample count of 123 has scale 0, so the field opens showing "123" and the button starts
    // enabled.
    val state = SelectCountStore.State("", BigDecimal(123))
    // Default insets and no-op callbacks are enough to render the layout in the preview.
    val insets = AppInsets()
    SelectCountScreen(state, insets, {}, {})
}
