/*
 * Bundles event lambdas: text callbacks for protocol, address and port, a boolean toggle for
 * online mode, and two click actions.
 */
package ru.ixvelin.union.design.feature.authServer

data class AuthServerCallbacks(
    val onProtocolSelected: (String) -> Unit,
    val onServerAddressChanged: (String) -> Unit,
    val onPortChanged: (String) -> Unit,
    val onOnlineModeChanged: (Boolean) -> Unit,
    val onNextClick: () -> Unit,
    val onQrLoginClick: () -> Unit,
)
