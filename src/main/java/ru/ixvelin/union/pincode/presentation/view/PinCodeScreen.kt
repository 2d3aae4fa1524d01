/*
 * Shows a PIN entry bottom sheet whose body follows the store's PinCodeState. In the waiting state
 * it shows an editable six-character field. In the error state it shows the message and the same
 * field with error styling. In the success state it shows a confirmation with no field. The typed
 * PIN is held in PinCodeScreen and passed down through WaitingContent or ErrorContent into Info,
 * whose field edits it through a callback. BottomBar's OK either hands that PIN to the caller or,
 * after success, closes the sheet, and Cancel is disabled in that state.
 */
package ru.ixvelin.union.pincode.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.ActionConfirmationSheet
import ru.ixvelin.union.design.components.ActionPinCodeField
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.pincode.domain.entity.PinCodeState
import ru.ixvelin.union.pincode.domain.entity.PinCodeType
import ru.ixvelin.union.pincode.presentation.store.PinCodeStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.TextButton
import ru.ixvelin.union.ui.green7
import ru.ixvelin.union.ui.red5

@Composable
fun PinCodeScreen(
    state: PinCodeStore.State,
    appInsets: AppInsets,
    onOkClickListener: (pinCode: String) -> Unit,
    onCancelClickListener: () -> Unit,
) {
    // The PIN lives here rather than in the store, and the Waiting and Error branches read and
    // write this one value. So when a check fails and the state flips to Error, the digits already
    // typed stay in the field. There is no key on remember, so the value is kept for as long as
    // this composable stays in composition.
    val pinCode = remember { mutableStateOf("") }
    AppTheme {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            contentAlignment = Alignment.BottomStart
        ) {
            // The title is resolved from pinCodeType.titleId, so each PinCodeType supplies its own
            // header. The cross icon goes to the same cancel callback as the Cancel button.
            ActionConfirmationSheet(
                stringResource(state.pinCodeType.titleId),
                painterResource(R.drawable.ic_cross),
                onCancelClickListener
            ) {
                Spacer(Modifier.height(24.dp))
                // Binding the state to a local val lets the Error branch read errorId after the
                // is-check, through a smart cast.
                when (val pinCodeState = state.pinCodeState) {
                    PinCodeState.Waiting -> WaitingContent(pinCode.value, { pinCode.value = it })
                    PinCodeState.Success -> SuccessContent()
                    is PinCodeState.Error -> ErrorContent(stringResource(pinCodeState.errorId), pinCode.value, { pinCode.value = it })
                }
                // Cancel is disabled on Success, so OK becomes the only button that leaves the
                // sheet in that state.
                BottomBar(
                    isCancelEnabled = state.pinCodeState != PinCodeState.Success,
                    onOkClickListener = {
                        // After a successful check the OK button just closes the screen
                        if (state.pinCodeState == PinCodeState.Success)
                            onCancelClickListener()
                        else
                            onOkClickListener(pinCode.value)
                    },
                    onCancelClickListener = onCancelClickListener
                )
            }
        }
    }
}

/**
 * This is the neutral look: the description is drawn in the main text color at 16sp and the field
 * has no error styling.
 */
@Composable
private fun WaitingContent(
    pinCode: String,
    onTextChanged: (String) -> Unit,
) {
    Info(
        TextStyle(
            color = AppTheme.colors.mainTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        ),
        pinCode = pinCode,
        isError = false,
        onTextChanged = onTextChanged
    )
}

/**
 * The error message is drawn in red, followed by a retry hint. Below them the same field gets
 * isError set to true, and its description is dimmed to the secondary color at 14sp.
 */
@Composable
private fun ErrorContent(
    error: String,
    pinCode: String,
    onTextChanged: (String) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = error,
            color = red5,
            style = AppTheme.typography.h6
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = stringResource(R.string.nfc_reader_repeat),
            style = AppTheme.typography.body1
        )
        Spacer(Modifier.height(40.dp))
        Info(
            TextStyle(
                color = AppTheme.colors.secondaryColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            ),
            pinCode = pinCode,
            isError = true,
            onTextChanged = onTextChanged
        )
    }
}

/**
 * No PIN field is shown here, so once the check succeeds the PIN can no longer be edited.
 */
@Composable
private fun SuccessContent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.nfc_reader_success),
            color = green7,
            style = AppTheme.typography.h6
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = stringResource(R.string.nfc_reader_document_conduct_success),
            style = AppTheme.typography.body1
        )
    }
}

/**
 * This part is shared by the waiting and error states, and only the style and the isError flag
 * differ between them. The field gets length 6, and every edit goes back through onTextChanged to
 * the state held in PinCodeScreen.
 */
@Composable
private fun Info(
    style: TextStyle,
    pinCode: String,
    isError: Boolean,
    onTextChanged: (String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.pin_code_description),
            style = style
        )
        Spacer(Modifier.height(16.dp))
        ActionPinCodeField(
            value = pinCode,
            onValueChange = onTextChanged,
            modifier = Modifier.fillMaxWidth(),
            isError = isError,
            length = 6
        )
    }
}

@Composable
private fun BottomBar(
    isCancelEnabled: Boolean,
    onOkClickListener: () -> Unit,
    onCancelClickListener: () -> Unit,
) {
    // The row's arrangement is Start, but the weighted spacer takes up the free width, so both
    // buttons end up pinned to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.weight(1f))
        TextButton(
            text = stringResource(R.string.common_cancel),
            onClick = onCancelClickListener,
            enabled = isCancelEnabled
        )
        Spacer(Modifier.width(16.dp))
        // No enabled flag is passed here, unlike for Cancel, so OK stays clickable in every state.
        // Its meaning comes from the lambda built in PinCodeScreen.
        TextButton(
            text = stringResource(R.string.common_ok),
            onClick = onOkClickListener,
        )
    }
}

/**
 * The preview sets only pinCodeType, a DocumentConduct for a created document, so pinCodeState
 * takes whatever default State declares. The callbacks do nothing.
 */
@Preview
@Composable
private fun PinCodeScreenPreview() {
    PinCodeScreen(
        state = PinCodeStore.State(
            pinCodeType = PinCodeType.DocumentConduct(
                document = DocumentDomain(
                    number = "12345",
                    documentStatus = DocumentStatus.CREATED,
                    documentType = DocumentTypeDomain.GIVE
                )
            )
        ),
        appInsets = AppInsets(),
        onOkClickListener = { },
        onCancelClickListener = { }
    )
}
