/*
 * Shows a numeric text field that keeps the typed text in local state and hands it to the caller
 * only after typing pauses, via a keyed effect.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.delay

/**
 * Pause in milliseconds before the listener gets the text.
 */
const val DELAY = 100L

@Composable
fun InputIntField(
    count: Int,
    onChangeCountClickListener: (String) -> Unit
) {
    // Not keyed on count, so a later count from the caller does not reset the text.
    var number by remember { mutableStateOf(count.toString()) }
    // Non-digits are dropped, so typing "1a2" leaves "12", "-3" leaves "3", and clearing the field
    // sends "" to the listener.
    TextField(
        textStyle = AppTheme.typography.body2,
        colors = TextFieldDefaults.textFieldColors(
            textColor = AppTheme.colors.mainTextColor,
            backgroundColor = white
        ),
        value = number,
        onValueChange = {
            number = it.filter { number -> number.isDigit() }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )

    // Restarts on every change, so the listener only gets the value once typing pauses
    LaunchedEffect(key1 = number, block = {
        delay(DELAY)
        onChangeCountClickListener(number)
    })
}
