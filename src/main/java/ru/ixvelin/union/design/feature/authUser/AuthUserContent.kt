/*
 * Renders the user sign-in step of an authentication flow as Compose UI. State comes from
 * AuthUserUiModel, text from AuthUserStrings, and every user action goes out through
 * AuthUserCallbacks, so these composables keep no state of their own beyond the scroll position.
 * AuthUserContent stacks a header, an optional server address, the credentials card and the action
 * buttons in a scrollable column, then draws the dialogs on top. The credentials card builds its
 * rows from model flags: a domain dropdown, login, password, option checkboxes and an error line.
 * While isLoading is true, every input control is disabled.
 */
package ru.ixvelin.union.design.feature.authUser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.auth.AuthActionButtons
import ru.ixvelin.union.design.auth.AuthCard
import ru.ixvelin.union.design.auth.AuthCheckbox
import ru.ixvelin.union.design.auth.AuthCredentialTextField
import ru.ixvelin.union.design.auth.AuthDropdown
import ru.ixvelin.union.design.auth.AuthFlowHeader
import ru.ixvelin.union.design.auth.AuthPasswordVisibilityButton
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Public entry point for the screen; the caller supplies the insets to honour through
 * contentPadding, which defaults to zero.
 */
@Composable
fun AuthUserContent(
    model: AuthUserUiModel, strings: AuthUserStrings, callbacks: AuthUserCallbacks, modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp)
) {
    // BoxWithConstraints exposes maxHeight to the column below. Because the padding,
    // navigation-bar and IME modifiers come first, that height already excludes them, so the
    // layout shrinks when the keyboard opens.
    BoxWithConstraints(
        modifier =
            modifier
                .fillMaxSize()
                .background(AppTheme.colors.canvas)
                .padding(contentPadding)
                .navigationBarsPadding()
                .imePadding(),
    ) {
        // verticalScroll comes before heightIn, so the column is at least one viewport tall but
        // can grow past it. For example, with maxHeight 600dp and 700dp of content, it scrolls by
        // 100dp. The 40dp vertical padding is applied inside that minimum height.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .heightIn(min = maxHeight)
                    .padding(horizontal = 26.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AuthFlowHeader(appName = strings.appName, appSubtitle = strings.appSubtitle, stepText = strings.step)
            AuthUserServerAddress(model = model)
            AuthCredentialsCard(model = model, strings = strings, callbacks = callbacks)
            Spacer(modifier = Modifier.height(22.dp))
            AuthActionButtons(
                primaryText = strings.signIn,
                onPrimaryClick = callbacks.onSignInClick,
                isLoading = model.isLoading,
                isPrimaryEnabled = model.isSignInEnabled,
                onBackClick = callbacks.onBackClick,
            )
        }
        // Dialogs are siblings of the column rather than children, so they are not part of the
        // scrolling content.
        AuthUserDialogs(model = model, strings = strings, callbacks = callbacks)
    }
}

@Composable
private fun AuthUserServerAddress(model: AuthUserUiModel) {
    // A null or blank address renders nothing, including the trailing 16dp spacer.
    model.serverAddress?.takeIf { it.isNotBlank() }?.let { serverAddress ->
        AuthCard(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 50.dp),
            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 15.dp),
        ) {
            Text(
                text = serverAddress,
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.monospace14,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun AuthCredentialsCard(
    model: AuthUserUiModel, strings: AuthUserStrings, callbacks: AuthUserCallbacks
) {
    // The card border switches to the danger colour if either the login or the password is flagged
    // as an error; the fields also get their own isError state.
    val borderColor =
        if (model.isLoginError || model.isPasswordError) {
            AppTheme.colors.danger
        } else {
            AppTheme.colors.separator
        }

    AuthCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(0.dp),
        borderColor = borderColor,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The domain field adds its own trailing divider when it renders, so an explicit
            // divider is only needed between login and password.
            AuthDomainField(model = model, strings = strings, callbacks = callbacks)
            AuthCredentialTextField(
                value = model.login,
                onValueChange = callbacks.onLoginChanged,
                placeholder = strings.login,
                iconRes = R.drawable.ic_auth_login,
                enabled = !model.isLoading,
                isError = model.isLoginError,
            )
            AuthDivider()
            AuthPasswordField(model = model, strings = strings, callbacks = callbacks)
            AuthOptions(model = model, strings = strings, callbacks = callbacks)
            // The divider and red message appear only when errorMessage is non-null; an empty
            // string would still produce the divider and an empty padded row.
            model.errorMessage?.let { errorMessage ->
                Divider(color = AppTheme.colors.separator)
                Text(
                    text = errorMessage,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp, vertical = 12.dp),
                    style = AppTypography.normal12,
                    color = AppTheme.colors.danger,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
private fun AuthDomainField(
    model: AuthUserUiModel, strings: AuthUserStrings, callbacks: AuthUserCallbacks
) {
    // Returns before any layout when Active Directory is unavailable or the domain list is empty,
    // so neither the dropdown nor its divider is drawn.
    if (!model.isActiveDirectoryAvailable || model.domains.isEmpty()) return

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When no domain is selected, the placeholder string is shown as the selected item. The
        // dropdown stays visible but is enabled only while the Active Directory checkbox is
        // checked and nothing is loading.
        AuthDropdown(
            selectedItem = model.selectedDomain ?: strings.domain,
            items = model.domains,
            onItemSelected = callbacks.onDomainSelected,
            modifier = Modifier.fillMaxWidth(),
            enabled = !model.isLoading && model.isActiveDirectory,
        )
    }
    AuthDivider()
}

@Composable
private fun AuthPasswordField(
    model: AuthUserUiModel, strings: AuthUserStrings, callbacks: AuthUserCallbacks
) {
    // The password is masked unless isPasswordVisible is true. The trailing button only reports
    // clicks; the flag itself has to change in the model for the masking to toggle. The Password
    // keyboard type is set regardless of visibility.
    AuthCredentialTextField(
        value = model.password,
        onValueChange = callbacks.onPasswordChanged,
        placeholder = strings.password,
        iconRes = R.drawable.ic_auth_password,
        enabled = !model.isLoading,
        isError = model.isPasswordError,
        visualTransformation =
            if (model.isPasswordVisible) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        trailingContent = {
            AuthPasswordVisibilityButton(
                isPasswordVisible = model.isPasswordVisible,
                enabled = !model.isLoading,
                isError = model.isPasswordError,
                onClick = callbacks.onPasswordVisibilityClick,
            )
        },
    )
}

@Composable
private fun AuthOptions(
    model: AuthUserUiModel, strings: AuthUserStrings, callbacks: AuthUserCallbacks
) {
    // Each option row is preceded by a divider, which separates it from the password field or the
    // previous option. Either row is omitted entirely when its availability flag is false.
    if (model.isActiveDirectoryAvailable) {
        AuthDivider()
        AuthCheckboxRow(
            text = strings.activeDirectory,
            checked = model.isActiveDirectory,
            enabled = !model.isLoading,
            onCheckedChange = callbacks.onActiveDirectoryChanged,
        )
    }
    if (model.isSyncFilesAvailable) {
        AuthDivider()
        AuthCheckboxRow(
            text = strings.syncFiles,
            checked = model.isSyncFiles,
            enabled = !model.isLoading,
            onCheckedChange = callbacks.onSyncFilesChanged,
        )
    }
}

/**
 * Only the checkbox reacts to taps; the label is plain text with no click handling, so tapping it
 * does nothing.
 */
@Composable
private fun AuthCheckboxRow(
    text: String, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AuthCheckbox(
            checked = checked, onCheckedChange = onCheckedChange, enabled = enabled
        )
        // Gap of 4dp between the checkbox and its label.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = AppTheme.colors.textSecondary,
            style = AppTypography.normal14,
        )
    }
}

@Composable
private fun AuthDivider() {
    // The divider is inset 46dp from the start edge and runs to the end, so rows are separated
    // without the line spanning the full card width.
    Divider(modifier = Modifier.padding(start = 46.dp), color = AppTheme.colors.separator)
}
