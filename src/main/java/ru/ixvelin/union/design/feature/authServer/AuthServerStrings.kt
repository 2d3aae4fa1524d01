/*
 * Groups every visible text of the server-connection screen into one immutable value that callers
 * fill in and pass to the content, so wording and language stay outside the layout.
 */
package ru.ixvelin.union.design.feature.authServer

import androidx.compose.runtime.Immutable

/**
 * Promises Compose that instances never change, so an equal strings object lets it skip
 * recomposition.
 */
@Immutable
data class AuthServerStrings(
    val appName: String,
    val appSubtitle: String,
    val step: String,
    val addressLabel: String,
    val addressPlaceholder: String,
    val portLabel: String,
    val portPlaceholder: String,
    val onlineMode: String,
    val next: String,
    val qrLogin: String,
    val secureConnection: String,
)
