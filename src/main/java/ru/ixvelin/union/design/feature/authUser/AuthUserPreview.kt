/*
 * Builds design-time previews of the user authentication screen. Each preview wraps
 * AuthUserContent in AppTheme and passes a model together with the shared previewStrings and
 * previewCallbacks helpers, so only the model differs between them. The callbacks do nothing, so
 * taps in a preview change no state.
 */
package ru.ixvelin.union.design.feature.authUser

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.ixvelin.union.design.theme.AppTheme

@Composable
private fun AuthUserContentPreview() {
    AppTheme {
        AuthUserContent(
            model = AuthUserUiModel(),
            strings = previewStrings(),
            callbacks = previewCallbacks()
        )
    }
}

/**
 * The ARGB value 0xFFFFFFFF is opaque white, and showBackground makes the preview draw it behind
 * the content.
 */
@Preview(device = "id:medium_phone", backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
internal fun AuthUserPreview() {
    // A filled server address and an enabled sign-in button.
    AppTheme {
        AuthUserContent(
            model = AuthUserUiModel(
                serverAddress = "https://demo.example:443",
                isSignInEnabled = true,
            ),
            strings = previewStrings(),
            callbacks = previewCallbacks(),
        )
    }
}

/**
 * Fixed literal texts fill every AuthUserStrings field, so any preview that calls this helper
 * renders identical labels.
 */
internal fun previewStrings(): AuthUserStrings {
    return AuthUserStrings(
        appName = "Union EAM",
        appSubtitle = "Учёт имущества предприятия",
        step = "Шаг 2 из 2 · Аутентификация",
        domain = "Домен",
        login = "Логин",
        password = "Пароль",
        activeDirectory = "Active Directory",
        syncFiles = "Синхронизировать файлы",
        signIn = "Войти",
        verificationTitle = "Двухфакторная авторизация",
        verificationDescription = "Введите 6-значный код из цифр",
        verificationCode = "Код",
        sendCode = "Отправить код",
        cancel = "Отменить",
        temporaryPasswordTitle = "Необходимо сменить временный пароль",
        temporaryPasswordDescription = "Пароль является временным. Необходимо сменить его на постоянный.",
        oldPassword = "Старый пароль",
        newPassword = "Новый пароль",
        newPasswordRepeat = "Новый пароль еще раз",
        changePassword = "Сменить пароль"
    )
}

// No-op callbacks for the preview: (String), (String), (String), (), (Boolean), (Boolean), (String),
// (), (), (String), (String), (String), then six () callbacks
internal fun previewCallbacks(): AuthUserCallbacks {
    // The arguments are positional, so adding or reordering parameters in AuthUserCallbacks means
    // changing this list to match. A bare {} fits both the () and the one-parameter types, because
    // Kotlin lets a single-parameter lambda leave its parameter implicit as it.
    return AuthUserCallbacks(
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}
