/*
 * Holds the state of a sign-in screen as one immutable value: the chosen server and domain, the
 * Active Directory and file-sync options, the entered credentials with their visibility and error
 * flags, and the loading and error status. Two further groups of fields describe a
 * verification-code dialog and a temporary-password change dialog.
 */
package ru.ixvelin.union.design.feature.authUser

/**
 * Every field is a val with a default, so the no-argument instance is an empty, idle state with
 * both dialogs hidden, and a change goes through copy(), which gives a new instance.
 */
data class AuthUserUiModel(
    val serverAddress: String? = null,
    val domains: List<String> = emptyList(),
    val selectedDomain: String? = null,
    val isActiveDirectoryAvailable: Boolean = false,
    val isActiveDirectory: Boolean = false,
    val isSyncFilesAvailable: Boolean = false,
    val isSyncFiles: Boolean = false,
    val login: String = "",
    val password: String = "",
    val isPasswordVisible: Boolean = false,
    val isLoginError: Boolean = false,
    val isPasswordError: Boolean = false,
    val isLoading: Boolean = false,
    val isSignInEnabled: Boolean = false,
    val errorMessage: String? = null,
    val isVerificationCodeDialogVisible: Boolean = false,
    val verificationCode: String = "",
    val verificationCodeErrorMessage: String? = null,
    val isVerificationCodeLoading: Boolean = false,
    val isTemporaryPasswordDialogVisible: Boolean = false,
    val temporaryOldPassword: String = "",
    val temporaryNewPassword: String = "",
    val temporaryNewPasswordRepeat: String = "",
    val isTemporaryOldPasswordVisible: Boolean = false,
    val isTemporaryNewPasswordVisible: Boolean = false,
    val isTemporaryNewPasswordRepeatVisible: Boolean = false,
    val isTemporaryOldPasswordError: Boolean = false,
    val isTemporaryNewPasswordError: Boolean = false,
    val isTemporaryNewPasswordRepeatError: Boolean = false,
    val temporaryPasswordErrorMessage: String? = null,
    val isTemporaryPasswordChanging: Boolean = false
)
