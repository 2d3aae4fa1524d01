/*
 * Renders an editable card row for an additional field or a characteristic. Both wrappers hand off
 * to one private text field and turn the confirmed text into a copy of their domain item carrying
 * the new value. When editing is not allowed, the read-only ExpandedInfoField is drawn instead.
 * Typed text lives in local state keyed on the incoming value. Only the keyboard's Done action
 * passes it on, and focus changes show or hide the bottom bar.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.pritatro.ui.EditText
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectCharacteristicDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.ExpandedInfoField
import ru.ixvelin.union.ui.FRACTION005
import ru.ixvelin.union.ui.graphite5
import ru.ixvelin.union.ui.graphite6

/** A simple additional field of the card; the value typed in goes to [onValueSelected] in [info]. */
@Composable
internal fun ExpandedInfoAdditionalField(
    info: AccountingObjectAdditionalFieldsDomain,
    modifier: Modifier,
    field: String,
    value: String,
    canUpdate: Boolean,
    onValueSelected: (AccountingObjectAdditionalFieldsDomain) -> Unit,
    isBottomBarVisible: (Boolean) -> Unit
) = ExpandedInfoTextField(modifier, field, value, canUpdate, isBottomBarVisible) { onValueSelected(info.copy(value = it)) }

/** A simple characteristic of the card; the value typed in goes to [onValueSelected] in [info]. */
@Composable
internal fun ExpandedInfoSimpleCharacteristicField(
    info: AccountingObjectCharacteristicDomain,
    modifier: Modifier,
    field: String,
    value: String,
    canUpdate: Boolean,
    onValueSelected: (AccountingObjectCharacteristicDomain) -> Unit,
    isBottomBarVisible: (Boolean) -> Unit
) = ExpandedInfoTextField(modifier, field, value, canUpdate, isBottomBarVisible) { onValueSelected(info.copy(value = it)) }

/**
 * The row's value, typed in place when the object may be changed; the keyboard's Done hands it on.
 * The bottom bar hides while the field has the keyboard. "Not defined" stays a hint, not text.
 */
@Composable
private fun ExpandedInfoTextField(
    modifier: Modifier,
    field: String,
    value: String,
    canUpdate: Boolean,
    isBottomBarVisible: (Boolean) -> Unit,
    onDone: (String) -> Unit
) {
    // The early return means no text state, focus requester or keyboard handler is created for
    // read-only rows.
    if (!canUpdate) return ExpandedInfoField(modifier, field, value)
    val notDefined = stringResource(R.string.value_not_defined)
    // Keying remember on value resets the local text whenever the caller passes a new value, which
    // drops any unconfirmed typing. A value equal to the localized "not defined" string becomes
    // empty text, so that string shows as the hint and is never sent back as a real value.
    var text by remember(value) { mutableStateOf(value.takeIf { it != notDefined }.orEmpty()) }
    val focusManager = LocalFocusManager.current
    Row(modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp)) {
        // The label takes the FRACTION005 share of the row's width, and the edit text fills the
        // rest.
        Text(field, Modifier.fillMaxWidth(FRACTION005), color = graphite6, style = AppTheme.typography.body1)
        // Typing only updates the local text. Leaving the field without pressing Done reports
        // nothing. Gaining focus hides the bottom bar and losing it shows the bar again. After
        // Done calls onDone, clearing focus triggers that focus-lost path, so the bar comes back.
        EditText(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            hint = notDefined,
            textStyle = AppTheme.typography.body1,
            hintStyle = AppTheme.typography.body1,
            hintColor = graphite5,
            onTextChanged = { text = it },
            focusRequester = remember { FocusRequester() },
            onFocusChanged = { isBottomBarVisible(!it.isFocused) },
            underlineColor = AppTheme.colors.mainColor,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                onDone(text)
                focusManager.clearFocus()
            }),
            singleLine = true
        )
    }
}
