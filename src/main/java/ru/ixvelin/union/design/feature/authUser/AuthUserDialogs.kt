/*
 * Renders the modal dialogs of the user authentication flow: numeric verification-code entry and a
 * required change of a temporary password. The UI is driven entirely by an AuthUserUiModel
 * snapshot, and every edit and click is sent back through AuthUserCallbacks. AuthUserDialogs
 * decides from two visibility flags which dialogs to compose, and the dialogs share private
 * helpers for the card, title, description, error line and password field. Each dialog's loading
 * flag disables its inputs and drives the action button's spinner, so the caller must set and
 * clear these flags around each request. All visible text comes from AuthUserStrings.
 */
package ru.ixvelin.union.design.feature.authUser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.auth.AuthActionButtons
import ru.ixvelin.union.design.auth.AuthCard
import ru.ixvelin.union.design.auth.AuthOutlinedTextField
import ru.ixvelin.union.design.auth.AuthPasswordVisibilityButton
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

@Composable
fun AuthUserDialogs(
    model: AuthUserUiModel,
    strings: AuthUserStrings,
    callbacks: AuthUserCallbacks,
) {
    // The two flags are checked independently, so if both are true, both dialogs are composed at
    // the same time, each in its own window.
    if (model.isVerificationCodeDialogVisible) {
        VerificationCodeDialog(
            model = model,
            strings = strings,
            callbacks = callbacks,
        )
    }

    if (model.isTemporaryPasswordDialogVisible) {
        TemporaryPasswordDialog(
            model = model,
            strings = strings,
            callbacks = callbacks,
        )
    }
}

@Composable
private fun VerificationCodeDialog(
    model: AuthUserUiModel,
    strings: AuthUserStrings,
    callbacks: AuthUserCallbacks,
) {
    // A back press or outside tap is forwarded only while no code request is running, so a pending
    // send cannot be abandoned through dismissal.
    Dialog(
        onDismissRequest = {
            if (!model.isVerificationCodeLoading) {
                callbacks.onVerificationCodeDismiss()
            }
        },
    ) {
        AuthDialogCard {
            AuthDialogTitle(strings.verificationTitle)
            AuthDialogDescription(strings.verificationDescription)
            AuthDialogError(model.verificationCodeErrorMessage)

            // The error outline comes only from whether an error message is present. The Number
            // keyboard type is just a soft-keyboard hint and does not filter typed characters, so
            // any filtering belongs in onVerificationCodeChanged.
            AuthOutlinedTextField(
                value = model.verificationCode,
                onValueChange = callbacks.onVerificationCodeChanged,
                placeholder = strings.verificationCode,
                modifier = Modifier.fillMaxWidth(),
                enabled = !model.isVerificationCodeLoading,
                isError = model.verificationCodeErrorMessage != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )

            // The primary button is never disabled here, so clicks with an empty code still reach
            // onSendVerificationCodeClick. The only guard while a request runs is the isLoading
            // state passed to the button.
            AuthActionButtons(
                primaryText = strings.sendCode,
                onPrimaryClick = callbacks.onSendVerificationCodeClick,
                isLoading = model.isVerificationCodeLoading,
                isPrimaryEnabled = true,
            )

            // Calls the same dismiss callback as onDismissRequest, but it relies on enabled rather
            // than an explicit check to block cancelling during loading.
            TextButton(
                onClick = callbacks.onVerificationCodeDismiss,
                modifier = Modifier.fillMaxWidth(),
                enabled = !model.isVerificationCodeLoading,
            ) {
                Text(
                    text = strings.cancel,
                    style = AppTypography.medium16,
                    color = AppTheme.colors.brand,
                )
            }
        }
    }
}

@Composable
private fun TemporaryPasswordDialog(
    model: AuthUserUiModel,
    strings: AuthUserStrings,
    callbacks: AuthUserCallbacks,
) {
    // Nothing in this dialog can close it, and it has no cancel button. It disappears only when
    // the caller sets isTemporaryPasswordDialogVisible to false.
    Dialog(
        onDismissRequest = {
            // Запрос на закрытие диалога игнорируется.
        },
    ) {
        AuthDialogCard {
            AuthDialogTitle(strings.temporaryPasswordTitle)
            // Here the error line sits above the description, while the verification dialog places
            // it after the description.
            AuthDialogError(model.temporaryPasswordErrorMessage)
            AuthDialogDescription(strings.temporaryPasswordDescription)

            // Each of the three fields has its own visibility and error flag, but all three share
            // the single isTemporaryPasswordChanging flag to lock input during the request.
            AuthDialogPasswordField(
                value = model.temporaryOldPassword,
                onValueChange = callbacks.onTemporaryOldPasswordChanged,
                placeholder = strings.oldPassword,
                isPasswordVisible = model.isTemporaryOldPasswordVisible,
                isError = model.isTemporaryOldPasswordError,
                enabled = !model.isTemporaryPasswordChanging,
                onVisibilityClick = callbacks.onTemporaryOldPasswordVisibilityClick,
            )

            AuthDialogPasswordField(
                value = model.temporaryNewPassword,
                onValueChange = callbacks.onTemporaryNewPasswordChanged,
                placeholder = strings.newPassword,
                isPasswordVisible = model.isTemporaryNewPasswordVisible,
                isError = model.isTemporaryNewPasswordError,
                enabled = !model.isTemporaryPasswordChanging,
                onVisibilityClick = callbacks.onTemporaryNewPasswordVisibilityClick,
            )

            AuthDialogPasswordField(
                value = model.temporaryNewPasswordRepeat,
                onValueChange = callbacks.onTemporaryNewPasswordRepeatChanged,
                placeholder = strings.newPasswordRepeat,
                isPasswordVisible = model.isTemporaryNewPasswordRepeatVisible,
                isError = model.isTemporaryNewPasswordRepeatError,
                enabled = !model.isTemporaryPasswordChanging,
                onVisibilityClick = callbacks.onTemporaryNewPasswordRepeatVisibilityClick,
            )

            AuthActionButtons(
                primaryText = strings.changePassword,
                onPrimaryClick = callbacks.onChangeTemporaryPasswordClick,
                isLoading = model.isTemporaryPasswordChanging,
                isPrimaryEnabled = true,
            )
        }
    }
}

@Composable
private fun AuthDialogCard(
    content: @Composable () -> Unit,
) {
    // widthIn caps the maximum width before fillMaxWidth takes the rest. In a 360dp window the
    // card is 360dp wide, and in a 600dp window it stops at 400dp.
    AuthCard(
        modifier = Modifier
            .widthIn(max = 400.dp)
            .fillMaxWidth(),
        contentPadding = PaddingValues(24.dp),
    ) {
        // spacedBy adds 12dp only between emitted children, so a null error produces neither text
        // nor an extra gap.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

@Composable
private fun AuthDialogTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = AppTypography.bold20,
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun AuthDialogDescription(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = AppTypography.normal14,
        color = AppTheme.colors.textMuted,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun AuthDialogError(errorMessage: String?) {
    // A null message emits no layout node at all, which keeps the column spacing unchanged.
    if (errorMessage != null) {
        Text(
            text = errorMessage,
            modifier = Modifier.fillMaxWidth(),
            style = AppTypography.normal12,
            color = AppTheme.colors.danger,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun AuthDialogPasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isPasswordVisible: Boolean,
    isError: Boolean,
    enabled: Boolean,
    onVisibilityClick: () -> Unit,
) {
    // The leading icon's tint and the trailing visibility button both follow isError and enabled,
    // so the whole field shows one consistent state. The same password keyboard type is used
    // whether or not the text is visible.
    AuthOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = placeholder,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = if (isPasswordVisible) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        },
        leadingContent = {
            Icon(
                painter = painterResource(R.drawable.ic_auth_password),
                contentDescription = null,
                tint = if (isError) AppTheme.colors.danger else AppTheme.colors.textMuted,
            )
        },
        trailingContent = {
            AuthPasswordVisibilityButton(
                isPasswordVisible = isPasswordVisible,
                enabled = enabled,
                isError = isError,
                onClick = onVisibilityClick,
            )
        },
    )
}
