/*
 * Renders the server-connection screen in the IDE preview using a default model, sample Russian
 * texts and callbacks that do nothing.
 */
package ru.ixvelin.union.design.feature.authServer

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun AuthServerContentSample() {
    val model = AuthServerUiModel(
        isNextEnabled = true
    )
    val strings = AuthServerStrings(
        appName = "Union EAM",
        appSubtitle = "Учёт имущества предприятия",
        step = "Шаг 1 из 2 · Подключение",
        addressLabel = "Адрес сервера базы данных",
        addressPlaceholder = "Введите сервер",
        portLabel = "Порт",
        portPlaceholder = "Введите порт",
        onlineMode = "Использовать онлайн режим",
        next = "Далее",
        qrLogin = "Войти по QR коду",
        secureConnection = "Соединение защищено · TLS 1.3"
    )
    // Six empty lambdas fill the callbacks positionally, so taps in the preview change nothing.
    AuthServerContent(model, strings, AuthServerCallbacks({}, {}, {}, {}, {}, {}))
}
