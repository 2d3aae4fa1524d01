package ru.ixvelin.union.design.feature.authUser

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(device = "id:medium_phone", backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
internal fun AuthUserPreview() {
    // Pinned to light mode with every flag true, so the preview always shows the valid,
    // login-enabled state.
    UnionTheme(appearanceMode = AppearanceMode.LIGHT) {
        AuthUserContent(
            uiModel = AuthUserUiModel(
                abstl = "https://demo.example:443",
                keepLogged = true,
                isUrlValid = true,
                isLoginEnabled = true,
            ),
            strings = previewStrings(),
            callbacks = previewCallbacks(),
        )
    }
}
