package ru.ixvelin.union.authMain.domain.entity

/**
 * Only activeDirectoryDomainName and verificationCode default to null; uniqueDeviceId, appVersion
 * and pushNotificationId must always be passed.
 */
data class AuthCredsDomain(
    val login: String?,
    val password: String?,
    val activeDirectoryDomainName: String? = null,
    val uniqueDeviceId: String?,
    val appVersion: String?,
    val pushNotificationId: String?,
    val verificationCode: String? = null
)
