/*
 * Renders the server-selection step of a login flow as a stateless Compose screen. Every shown
 * value comes from AuthServerUiModel, every label from AuthServerStrings, and every user action
 * goes to a lambda in AuthServerCallbacks. Nothing changes on screen until the caller supplies a
 * new model. AuthServerContent places the header, the form card, the action buttons and two footer
 * texts in a scrollable column. AuthServerCard stacks the address row, the port field, the
 * online-mode row and an optional error line. The model's isLoading flag is shared by the whole
 * form: while it is true, the dropdown, both text fields, the checkbox and the QR text ignore
 * input.
 */
package ru.ixvelin.union.design.feature.authServer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.design.auth.AuthActionButtons
import ru.ixvelin.union.design.auth.AuthCard
import ru.ixvelin.union.design.auth.AuthCheckbox
import ru.ixvelin.union.design.auth.AuthDropdown
import ru.ixvelin.union.design.auth.AuthFlowHeader
import ru.ixvelin.union.design.auth.AuthOutlinedTextField
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

@Composable
fun AuthServerContent(
    model: AuthServerUiModel,
    strings: AuthServerStrings,
    callbacks: AuthServerCallbacks,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // The modifier order matters here. The background is drawn before the paddings, so the canvas
    // color also fills the inset areas. The navigation-bar and IME paddings are applied last, so
    // maxHeight inside this box shrinks when the keyboard opens.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.canvas)
            .padding(contentPadding)
            .navigationBarsPadding()
            .imePadding()
    ) {
        // This holds the height that is actually visible after all paddings and insets. The column
        // below uses it as its minimum height, so the content is never shorter than the viewport
        // even when the form itself is short.
        val minContentHeight: Dp = maxHeight

        // heightIn comes after verticalScroll, so the minimum applies to the scrolled content
        // rather than to the viewport. The 40dp vertical padding sits inside that minimum and
        // counts toward it. When the content is taller than minContentHeight, it scrolls instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = minContentHeight)
                .padding(horizontal = 26.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AuthFlowHeader(
                appName = strings.appName,
                appSubtitle = strings.appSubtitle,
                stepText = strings.step
            )

            AuthServerCard(
                model = model,
                strings = strings,
                callbacks = callbacks
            )

            Spacer(modifier = Modifier.height(22.dp))

            AuthActionButtons(
                primaryText = strings.next,
                onPrimaryClick = callbacks.onNextClick,
                isLoading = model.isLoading,
                isPrimaryEnabled = model.isNextEnabled
            )

            // The text carries two paddings with clickable between them. The outer 10dp top gap is
            // not tappable, while the inner 12dp by 8dp padding enlarges the touch area around the
            // text. While loading, the text is both non-clickable and shown in the muted color.
            Text(
                text = strings.qrLogin,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clickable(enabled = !model.isLoading, onClick = callbacks.onQrLoginClick)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                style = AppTypography.cardTitle14,
                color = if (model.isLoading) AppTheme.colors.textMuted else AppTheme.colors.brand
            )

            Text(
                text = strings.secureConnection,
                modifier = Modifier.padding(top = 4.dp),
                style = AppTypography.normal12,
                color = AppTheme.colors.textMuted
            )
        }
    }
}

@Composable
private fun AuthServerCard(
    model: AuthServerUiModel,
    strings: AuthServerStrings,
    callbacks: AuthServerCallbacks
) {

    // The card contains only inputs that read from the model. Whether the form is valid is decided
    // by the caller through the isPortError, isServerAddressError and errorMessage fields.
    AuthCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(18.dp)
    ) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = strings.addressLabel,
                style = AppTypography.label13,
                color = AppTheme.colors.textSecondary
            )

            Spacer(modifier = Modifier.height(9.dp))

            AuthServerAddressRow(model, strings, callbacks)

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = strings.portLabel,
                style = AppTypography.label13,
                color = AppTheme.colors.textSecondary
            )

            Spacer(modifier = Modifier.height(9.dp))

            // The Number keyboard type only changes which keyboard appears. Any text the user
            // enters is passed unchanged to onPortChanged, and a bad port is only flagged when the
            // model sets isPortError. The field has a fixed 120dp width and does not stretch with
            // the card.
            AuthOutlinedTextField(
                value = model.port,
                onValueChange = callbacks.onPortChanged,
                placeholder = strings.portPlaceholder,
                enabled = !model.isLoading,
                isError = model.isPortError,
                width = 120.dp,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            // This row emits a Divider and a Row with no wrapper of its own. Both therefore land
            // directly in the card's Column and stack vertically below the port field.
            AuthOnlineModeRow(
                model = model,
                text = strings.onlineMode,
                onOnlineModeChanged = callbacks.onOnlineModeChanged
            )

            // The error line is composed only when errorMessage is non-null. A null value removes
            // the line and its 12dp top padding entirely, so no gap is left behind.
            model.errorMessage?.let { message ->
                Text(
                    text = message,
                    modifier = Modifier.padding(top = 12.dp),
                    color = AppTheme.colors.danger,
                    style = AppTypography.normal12
                )
            }
        }
    }
}

@Composable
private fun AuthOnlineModeRow(
    model: AuthServerUiModel,
    text: String,
    onOnlineModeChanged: (Boolean) -> Unit
) {
    Divider(
        modifier = Modifier.padding(top = 14.dp),
        color = AppTheme.colors.separator
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        AuthCheckbox(
            checked = model.isOnlineMode,
            onCheckedChange = onOnlineModeChanged,
            enabled = !model.isLoading
        )

        Spacer(Modifier.width(4.dp))

        Text(
            text = text,
            style = AppTypography.normal14,
            color = AppTheme.colors.textSecondary
        )
    }
}

@Composable
private fun AuthServerAddressRow(
    model: AuthServerUiModel,
    strings: AuthServerStrings,
    callbacks: AuthServerCallbacks
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {

        AuthDropdown(
            selectedItem = model.selectedProtocol,
            items = model.protocols,
            onItemSelected = callbacks.onProtocolSelected,
            modifier = Modifier.weight(ProtocolFieldWeight),
            enabled = !model.isLoading,
            itemText = { it.removeSuffix("://") }
        )

        AuthOutlinedTextField(
            value = model.serverAddress,
            onValueChange = callbacks.onServerAddressChanged,
            placeholder = strings.addressPlaceholder,
            enabled = !model.isLoading,
            isError = model.isServerAddressError,
            modifier = Modifier.weight(AddressFieldWeight)
        )
    }
}

/**
 * The two weights sum to 1.0 and share the row width left over after the 10dp gap. For example, a
 * 300dp row leaves 290dp, giving the protocol dropdown about 104.4dp and the address field about
 * 185.6dp.
 */
private const val AddressFieldWeight = 0.64f
private const val ProtocolFieldWeight = 0.36f

@DesignPreview
@Composable
private fun AuthServerContentPreview() {
    AppTheme {
        // The preview uses a default model and no-op callbacks, so it shows the initial state of
        // the form. Typing or tapping in the preview cannot change anything, because no new model
        // is ever supplied.
        AuthServerContent(
            model = AuthServerUiModel(),
            strings = AuthServerStrings(
                addressLabel = "Address:",
                addressPlaceholder = "server.example",
                portLabel = "Port:",
                portPlaceholder = "e.g. 8080",
                onlineMode = "Online Mode",
                next = "Next",
                qrLogin = "QR-code login",
                secureConnection = "Secure connection",
                appName = "UNION ID",
                appSubtitle = "mobile",
                step = "LOGIN"
            ),
            callbacks = AuthServerCallbacks(
                onServerAddressChanged = {},
                onProtocolSelected = {},
                onPortChanged = {},
                onOnlineModeChanged = {},
                onNextClick = {},
                onQrLoginClick = {}
            )
        )
    }
}
