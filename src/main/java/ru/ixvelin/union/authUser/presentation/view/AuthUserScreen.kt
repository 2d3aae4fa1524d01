/*
 * Renders the user sign-in screen by turning an AuthUserStore.State into the view model, localized
 * strings and padding that AuthUserContent takes, all inside a theme built from the state's media
 * assets. Data flows one way: the state is mapped to AuthUserUiModel on each recomposition, and
 * user actions go back only through the AuthUserCallbacks passed in. The single dialogType field
 * in the state decides which of the two dialogs, verification code or temporary password change,
 * the content shows.
 */
package ru.ixvelin.union.authUser.presentation.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore
import ru.ixvelin.union.design.feature.authUser.AuthUserCallbacks
import ru.ixvelin.union.design.feature.authUser.AuthUserContent
import ru.ixvelin.union.design.feature.authUser.AuthUserStrings
import ru.ixvelin.union.design.feature.authUser.AuthUserUiModel
import ru.ixvelin.union.theme.toAppBrandAssets
import ru.ixvelin.union.design.theme.AppTheme

const val CodeLength = 6

@Composable
fun AuthUserScreen(
    state: AuthUserStore.State,
    appInsets: AppInsets,
    callbacks: AuthUserCallbacks
) {
    // Brand assets come from state.medias, so any change to the medias in the state rebrands the
    // whole subtree on recomposition.
    AppTheme(
        brandAssets = state.medias.toAppBrandAssets()
    ) {
        // The top inset is a plain number turned into dp, so AppInsets(topInset = 24) gives 24.dp
        // of top padding that keeps the content below the system bar.
        AuthUserContent(
            model = state.toAuthUserUiModel(),
            strings = authUserStrings(),
            callbacks = callbacks,
            contentPadding = PaddingValues(top = appInsets.topInset.dp)
        )
    }
}

/**
 * Must be composable because stringResource reads the current configuration, so labels are
 * resolved again on recomposition and follow locale changes.
 */
@Composable
private fun authUserStrings(): AuthUserStrings = AuthUserStrings(
    appName = stringResource(R.string.app_name),
    appSubtitle = stringResource(R.string.auth_app_subtitle),
    step = stringResource(R.string.auth_user_step_authentication),
    domain = stringResource(R.string.auth_user_domain),
    login = stringResource(R.string.auth_user_login),
    password = stringResource(R.string.auth_user_password),
    activeDirectory = stringResource(R.string.auth_user_active_directory_short),
    syncFiles = stringResource(R.string.auth_sync_files),
    signIn = stringResource(R.string.auth_sign_in),
    verificationTitle = stringResource(R.string.auth_user_verification_title),
    verificationDescription = stringResource(R.string.auth_user_verification_description),
    verificationCode = stringResource(R.string.auth_user_verification_code_label),
    sendCode = stringResource(R.string.auth_user_send_code),
    cancel = stringResource(R.string.common_cancel),
    temporaryPasswordTitle = stringResource(R.string.auth_user_temporary_password_title),
    temporaryPasswordDescription = stringResource(R.string.auth_user_temporary_password_description),
    oldPassword = stringResource(R.string.auth_user_old_password_placeholder),
    newPassword = stringResource(R.string.auth_user_new_password_placeholder),
    newPasswordRepeat = stringResource(R.string.auth_user_new_password_repeat_placeholder),
    changePassword = stringResource(R.string.auth_user_change_password)
)

/**
 * Because dialogType holds a single value, at most one dialog is visible at a time. The shared
 * isLoading flag is split per dialog: with isLoading true and dialogType CHANGE_PASSWORD,
 * isTemporaryPasswordChanging is true, isVerificationCodeLoading is false, and isLoading still
 * passes through unchanged. The sync files option is offered only when isOnlineMode is false. A
 * null verificationCode becomes an empty field.
 */
private fun AuthUserStore.State.toAuthUserUiModel(): AuthUserUiModel = AuthUserUiModel(
    serverAddress = serverAddress,
    domains = domains,
    selectedDomain = selectedDomain,
    isActiveDirectoryAvailable = useDomainsFlag,
    isActiveDirectory = isActiveDirectory,
    isSyncFilesAvailable = !isOnlineMode,
    isSyncFiles = syncFiles,
    login = login,
    password = password,
    isPasswordVisible = isPasswordVisible,
    isLoading = isLoading,
    isSignInEnabled = isNextEnabled,
    isVerificationCodeDialogVisible = dialogType == AlertType.SHOW_INFO,
    verificationCode = verificationCode.orEmpty(),
    isVerificationCodeLoading = isLoading && dialogType == AlertType.SHOW_INFO,
    isTemporaryPasswordDialogVisible = dialogType == AlertType.CHANGE_PASSWORD,
    temporaryOldPassword = oldPassword,
    temporaryNewPassword = newPassword,
    temporaryNewPasswordRepeat = newPasswordRepeat,
    isTemporaryOldPasswordVisible = isOldPasswordVisible,
    isTemporaryNewPasswordVisible = isNewPasswordVisible,
    isTemporaryNewPasswordRepeatVisible = isNewPasswordRepeatVisible,
    temporaryPasswordErrorMessage = changePasswordError,
    isTemporaryPasswordChanging = isLoading && dialogType == AlertType.CHANGE_PASSWORD
)

@Preview(showBackground = true)
@Composable
fun AuthUserScreenPreview() {
    // The preview uses online mode, so the sync files option is unavailable. All callbacks are
    // no-ops, so interacting with the preview changes nothing.
    AuthUserScreen(
        state = AuthUserStore.State(
            serverAddress = "https://demo.server.example:443",
            isOnlineMode = true,
            isNextEnabled = true
        ),
        appInsets = AppInsets(topInset = 24),
        callbacks = AuthUserCallbacks(
            onDomainSelected = {},
            onLoginChanged = {},
            onPasswordChanged = {},
            onPasswordVisibilityClick = {},
            onActiveDirectoryChanged = {},
            onSyncFilesChanged = {},
            onVerificationCodeChanged = {},
            onSendVerificationCodeClick = {},
            onVerificationCodeDismiss = {},
            onTemporaryOldPasswordChanged = {},
            onTemporaryNewPasswordChanged = {},
            onTemporaryNewPasswordRepeatChanged = {},
            onTemporaryOldPasswordVisibilityClick = {},
            onTemporaryNewPasswordVisibilityClick = {},
            onTemporaryNewPasswordRepeatVisibilityClick = {},
            onChangeTemporaryPasswordClick = {},
            onBackClick = {},
            onSignInClick = {}
        )
    )
}
