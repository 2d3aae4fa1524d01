/*
 * Describes one snapshot of the server-connection form: chosen protocol, address, port,
 * online-mode flag, error flags, loading and whether continuing is allowed, with defaults forming
 * the starting state.
 */
package ru.ixvelin.union.design.feature.authServer

import androidx.compose.runtime.Immutable

@Immutable
data class AuthServerUiModel(
    val protocols: List<String> = listOf("https://", "http://"),
    val selectedProtocol: String = "https://",
    val serverAddress: String = "",
    val port: String = "443",
    val isOnlineMode: Boolean = false,
    val isServerAddressError: Boolean = false,
    val isPortError: Boolean = false,
    val isLoading: Boolean = false,
    val isNextEnabled: Boolean = false,
    val errorMessage: String? = null,
)
