/*
 * Shows the server connection step of sign-in from a ServerConnectStore state. The state is turned
 * into an AuthServerUiModel and the localized texts into AuthServerStrings, and the callbacks
 * passed in are wired to the shared AuthServerContent layout inside a theme built from the state's
 * media. Port input is filtered before it reaches its callback. A confirm dialog is drawn over the
 * content while the state flags the scanner as unavailable. The screen keeps no state of its own:
 * every edit leaves through a lambda and returns as a new state.
 */
package ru.ixvelin.union.serverConnect.presentation.view

import android.text.TextUtils
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.design.feature.authServer.AuthServerCallbacks
import ru.ixvelin.union.design.feature.authServer.AuthServerContent
import ru.ixvelin.union.design.feature.authServer.AuthServerStrings
import ru.ixvelin.union.design.feature.authServer.AuthServerUiModel
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore
import ru.ixvelin.union.theme.toAppBrandAssets
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.ConfirmAlertDialog

@Composable
internal fun ServerConnectScreen(
    state: ServerConnectStore.State,
    appInsets: AppInsets,
    onServerAddressChanged: (String) -> Unit,
    onPortChanged: (String) -> Unit,
    onUseOnlineModeClick: (Boolean) -> Unit,
    onProtocolChanged: (String) -> Unit,
    onNextClick: () -> Unit,
    onQrLoginClick: () -> Unit,
    onScannerUnavailableDialogDismiss: () -> Unit
) {
    // Brand assets come from state.medias, so the theme is rebuilt from whatever media the current
    // state carries.
    AppTheme(brandAssets = state.medias.toAppBrandAssets()) {
        val authServerUiModel = state.toAuthServerUiModel()
        val strings = authServerStrings()

        AuthServerContent(
            model = authServerUiModel,
            strings = strings,
            callbacks = AuthServerCallbacks(
                onProtocolSelected = onProtocolChanged,
                onServerAddressChanged = onServerAddressChanged,
                // Only digits are forwarded as a port value
                onPortChanged = remember(onPortChanged) {
                    { port ->
                        if (TextUtils.isDigitsOnly(port)) {
                            // The wrapper is remembered with onPortChanged as its key, so it is
                            // recreated only when that callback changes. Input such as "80a" fails
                            // the digit check and is dropped, so the port shown stays at its last
                            // stored value.
                            onPortChanged(port)
                        }
                    }
                },
                onOnlineModeChanged = onUseOnlineModeClick,
                onNextClick = onNextClick,
                onQrLoginClick = onQrLoginClick
            ),
            contentPadding = PaddingValues(top = appInsets.topInset.dp)
        )
        // Confirming and dismissing both call the same callback, and with no dismiss button shown,
        // clearing the flag in the state is what closes the dialog.
        if (state.isScannerUnavailableDialogVisible) {
            ConfirmAlertDialog(
                textRes = R.string.auth_server_scanner_unavailable,
                isShowDismissButton = false,
                onDismiss = onScannerUnavailableDialogDismiss,
                onConfirmClick = onScannerUnavailableDialogDismiss
            )
        }
    }
}

/**
 * Every label is read through stringResource, which is why this helper must itself be composable.
 */
@Composable
private fun authServerStrings() = AuthServerStrings(
    appName = stringResource(R.string.app_name),
    appSubtitle = stringResource(R.string.auth_app_subtitle),
    step = stringResource(R.string.auth_server_step_connection),
    addressLabel = stringResource(R.string.auth_server_address_label),
    addressPlaceholder = stringResource(R.string.auth_server_address_placeholder),
    portLabel = stringResource(R.string.connect_to_server_port),
    portPlaceholder = stringResource(R.string.auth_server_port_placeholder),
    onlineMode = stringResource(R.string.use_online_mode),
    next = stringResource(R.string.common_next),
    qrLogin = stringResource(R.string.auth_server_qr_login),
    secureConnection = stringResource(R.string.auth_server_secure_connection_caption)
)

/**
 * When protocol is null, the first entry of protocolsList is selected, so that list must not be
 * empty then, or first() throws. Port and online mode are read from appSettings, not from fields
 * of the state itself.
 */
private fun ServerConnectStore.State.toAuthServerUiModel(): AuthServerUiModel {
    return AuthServerUiModel(
        protocols = protocolsList,
        selectedProtocol = protocol ?: protocolsList.first(),
        serverAddress = address,
        port = appSettings.port,
        isOnlineMode = appSettings.isOnlineMode,
        isLoading = isLoading,
        isNextEnabled = isNextEnabled
    )
}

/**
 * The preview uses State defaults with only isNextEnabled set, and every callback does nothing.
 */
@Composable
@Preview
internal fun ServerConnectScreenPreview() {
    ServerConnectScreen(
        state = ServerConnectStore.State(
            isNextEnabled = true
        ),
        appInsets = AppInsets(24),
        onServerAddressChanged = { },
        onPortChanged = { },
        onUseOnlineModeClick = { },
        onProtocolChanged = { },
        onNextClick = { },
        onQrLoginClick = { },
        onScannerUnavailableDialogDismiss = { }
    )
}
