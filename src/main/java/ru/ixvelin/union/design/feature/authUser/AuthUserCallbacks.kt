/*
 * Groups all event handlers for a sign-in form into one value: text and switch handlers receive
 * the new value, while click and dismiss handlers take no arguments.
 */
package ru.ixvelin.union.design.feature.authUser

/**
 * As a data class, equality compares each lambda by reference, so two instances built from freshly
 * created lambdas are never equal.
 */
data class AuthUserCallbacks(
    val onLoginChanged: (String) -> Unit,
    val onDomainSelected: (String) -> Unit,
    val onPasswordChanged: (String) -> Unit,
    val onPasswordVisibilityClick: () -> Unit,
    val onActiveDirectoryChanged: (Boolean) -> Unit,
    val onSyncFilesChanged: (Boolean) -> Unit,
    val onVerificationCodeChanged: (String) -> Unit,
    val onSendVerificationCodeClick: () -> Unit,
    val onVerificationCodeDismiss: () -> Unit,
    val onTemporaryOldPasswordChanged: (String) -> Unit,
    val onTemporaryNewPasswordChanged: (String) -> Unit,
    val onTemporaryNewPasswordRepeatChanged: (String) -> Unit,
    val onTemporaryOldPasswordVisibilityClick: () -> Unit,
    val onTemporaryNewPasswordVisibilityClick: () -> Unit,
    val onTemporaryNewPasswordRepeatVisibilityClick: () -> Unit,
    val onChangeTemporaryPasswordClick: () -> Unit,
    val onBackClick: () -> Unit,
    val onSignInClick: () -> Unit
)
