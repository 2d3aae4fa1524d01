package ru.ixvelin.union.authMain.domain.entity

/**
 * Only domain and verificationCode default to null; terminalId, unionAppVersion and tokenFCM must
 * always be passed.
 */
data class AuthCredsDomain(
    val login: String,
    val password: String,
    val domain: String? = null,
    val terminalId: String?,
    val unionAppVersion: String?,
    val tokenFCM: String?,
    val verificationCode: String? = null
)
