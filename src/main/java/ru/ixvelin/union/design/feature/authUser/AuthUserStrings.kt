/*
 * Holds every user-visible text of the authentication screen, covering sign-in, a
 * verification-code step and a temporary-password change. It is passed to AuthUserContent
 * alongside the model and callbacks.
 */
package ru.ixvelin.union.design.feature.authUser

data class AuthUserStrings(
    val appName: String,
    val appSubtitle: String,
    val step: String,
    val domain: String,
    val login: String,
    val password: String,
    val activeDirectory: String,
    val syncFiles: String,
    val signIn: String,
    val verificationTitle: String,
    val verificationDescription: String,
    val verificationCode: String,
    val sendCode: String,
    val cancel: String,
    val temporaryPasswordTitle: String,
    val temporaryPasswordDescription: String,
    val oldPassword: String,
    val newPassword: String,
    val newPasswordRepeat: String,
    val changePassword: String
)
