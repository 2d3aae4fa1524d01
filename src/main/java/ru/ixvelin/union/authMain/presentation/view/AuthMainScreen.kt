/*
 * Draws the password step of sign-in for an already known login as a stateless Compose screen.
 * Everything shown is read from AuthMainStore.State, and every user action is passed out through a
 * callback, so the caller owns all state changes. Inside AppTheme, a column padded by the caller's
 * insets stacks the auth content (title, subtitle, one password field, medias), then a sign-in
 * button with a loader and two outlined buttons. A preview renders it with sample data.
 */
package ru.ixvelin.union.authMain.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.R
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.AuthContent
import ru.ixvelin.union.ui.AuthEditText
import ru.ixvelin.union.ui.ButtonWithLoader
import ru.ixvelin.union.ui.OutlinedButton
import ru.ixvelin.union.ui.psb4
import ru.ixvelin.union.ui.white

/**
 * Password text and visibility round-trip through onPasswordChanged and
 * onPasswordVisibilityClickListener, so the field only shows typed text once the caller writes it
 * back into state.password.
 */
@Composable
fun AuthMainScreen(
    state: AuthMainStore.State,
    appInsets: AppInsets,
    onSignInClickListener: () -> Unit,
    onUserChangeClickListener: () -> Unit,
    onDatabaseSettingsClickListener: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPasswordVisibilityClickListener: () -> Unit
) {
    AppTheme {
        // remember keeps one FocusRequester across recompositions; without it a fresh, unattached
        // requester would be built on every recomposition.
        val passwordRequester = remember { FocusRequester() }

        // Insets arrive as plain numbers and are read as dp, so topInset = 24 becomes 24.dp of top
        // padding, keeping the content inside the area the caller reserves.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp
                ), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AuthContent(
                title = stringResource(id = R.string.auth_main_title, state.login),
                subtitle = stringResource(id = R.string.auth_main_subtitle),
                fields = listOf {
                    AuthEditText(
                        text = state.password,
                        hint = stringResource(R.string.auth_user_password),
                        isShowVisibilityButton = true,
                        isTextVisible = state.isPasswordVisible,
                        onTextChanged = onPasswordChanged,
                        onVisibilityClickListener = onPasswordVisibilityClickListener,
                        focusRequester = passwordRequester,
                    )
                },
                medias = state.medias
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Enabled and loading come from separate state flags, so the store decides how they
            // combine.
            ButtonWithLoader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp),
                content = {
                    Text(
                        text = stringResource(id = R.string.common_sign_in),
                        style = AppTheme.typography.body2,
                        color = white,
                        fontWeight = FontWeight.Medium
                    )
                },
                isEnabled = state.enabled,
                isLoading = state.isLoading,
                onClick = onSignInClickListener
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The same 48.dp horizontal padding on all three buttons gives them equal widths.
            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp),
                text = stringResource(id = R.string.auth_main_user_change),
                onClick = onUserChangeClickListener
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Only colours differ from the user-change button, marking database settings as a
            // secondary action.
            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp),
                text = stringResource(id = R.string.auth_main_database_settings),
                outlineColor = AppTheme.colors.secondaryColor,
                textColor = psb4,
                onClick = onDatabaseSettingsClickListener
            )
        }
    }
}

@Preview
@Composable
fun AuthMainScreenPreview() {
    // Fields not passed here take their constructor defaults in State and AppInsets.
    AuthMainScreen(
        state = AuthMainStore.State(
            login = "Ivan",
            password = "123321"
        ),
        appInsets = AppInsets(
            topInset = 24
        ),
        onSignInClickListener = {},
        onUserChangeClickListener = {},
        onDatabaseSettingsClickListener = {},
        onPasswordChanged = {},
        onPasswordVisibilityClickListener = {},
    )
}
