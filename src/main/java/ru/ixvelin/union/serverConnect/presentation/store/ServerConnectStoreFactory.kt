/*
 * Runs the server connection step. On start the store loads the stored settings, unless it was
 * restored from a saved state. Edits to protocol, address and port update the state and republish
 * whether Next is enabled. Next validates and saves the server settings, and a scanned QR code
 * switches to the code's server and signs in. Long actions go through loading, which sets both
 * this state's flag and a parent loading label.
 */
package ru.ixvelin.union.serverConnect.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import ru.ixvelin.union.R
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.moduleSettings.domain.entity.AppSettings
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import ru.ixvelin.union.serverConnect.domain.entity.QRCodeContent
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore.Intent
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore.Label
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore.State
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

class ServerConnectStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val serverConnectRepository: ServerConnectRepository,
    // Made at the QR login: its APIs need the server that the code names.
    private val authMainInteractor: Lazy<AuthMainInteractor>,
    private val uniqueDeviceIdRepository: UniqueDeviceIdRepository,
    private val savedState: State?
) {

    /**
     * A restored state takes priority over a blank one; the bootstrapper fires one Unit action at
     * start, which executeAction handles.
     */
    fun create(): ServerConnectStore =
        object : ServerConnectStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ServerConnectStore",
            initialState = savedState ?: State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::ServerConnectExecutor,
            reducer = ReducerImpl
        ) {}

    private inner class ServerConnectExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        // A state kept by the auth container already holds the user's input, so settings are read
        // only on the first visit.
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            if (savedState == null) catchException {
                dispatch(Result.Settings(serverConnectRepository.getAppSettings()))
            }
            // Published even when nothing was loaded, so whatever shows the Next button starts in
            // step with the restored or loaded state.
            publish(Label.ChangeEnable(getState().isNextEnabled))
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            // Protocol, address and port edits go through edit so enablement is republished; the
            // online-mode switch changes no field that enablement depends on, so it only
            // dispatches.
            when (intent) {
                is Intent.OnProtocolChanged -> edit(Result.Protocol(intent.protocol), getState)
                is Intent.OnServerAddressChanged -> edit(Result.Address(intent.serverAddress), getState)
                is Intent.OnPortChanged -> edit(Result.Edited(getState().appSettings.copy(port = intent.port)), getState)
                is Intent.OnUseOnlineModeClick -> dispatch(Result.Edited(getState().appSettings.copy(isOnlineMode = intent.isChecked)))
                // Both Next and the barcode login run inside loading, so both show progress and
                // run under catchException.
                Intent.OnNextClicked -> loading { saveSettings(getState()) }
                is Intent.OnBarcodeScanned -> loading { qrLogin(intent.barcode) }
                Intent.OnQrLoginClicked -> publish(Label.ShowBarcodeScanner)
                Intent.OnBarcodeScannerUnavailable -> dispatch(Result.ScannerUnavailableDialog(true))
                Intent.OnScannerUnavailableDialogDismissed -> dispatch(Result.ScannerUnavailableDialog(false))
            }
        }

        /**
         * The state is read after dispatch, so the label carries the isNextEnabled value the
         * reducer has just recomputed for this edit.
         */
        private fun edit(result: Result, getState: () -> State) {
            dispatch(result)
            publish(Label.ChangeEnable(getState().isNextEnabled))
        }

        /**
         * The flags go on before block and off once catchException returns, in the same order for
         * this state and for the parent label.
         */
        private suspend fun loading(block: suspend () -> Unit) {
            dispatch(Result.Loading(true))
            publish(Label.ParentLoading(true))
            catchException(block)
            dispatch(Result.Loading(false))
            publish(Label.ParentLoading(false))
        }

        private suspend fun saveSettings(state: State) {
            // The protocol is joined to the trimmed address as it is, and the port is trimmed and
            // may be empty; the URL checked is the address, a colon, the port and a slash.
            val serverAddress = state.protocolOrDefault + state.address.trim()
            val port = state.appSettings.port.orEmpty().trim()
            // Invalid input ends here with an error label, and nothing is cleared or saved.
            if ("$serverAddress:$port/".toHttpUrlOrNull() == null) {
                publish(Label.Error(errorInteractor.getMessageByResId(R.string.common_server_validate_error)))
                return
            }
            // Called before the new settings are saved, while the previous ones are still stored.
            serverConnectRepository.clearAllSyncDataIfNeeded(serverAddress, port)
            serverConnectRepository.saveAppSettings(
                state.appSettings.copy(serverAddress = serverAddress, port = port)
            )
            // Published only after a completed save; an exception from either repository call
            // leaves before this label.
            publish(Label.NextFinish)
        }

        // The QR code names the server and carries a one-time guest code; the tokens it is
        // exchanged for are saved, with the config and the client, like those of a password login.
        private suspend fun qrLogin(barcode: String) {
            val content = serverConnectRepository.decodeQRCodeContent(barcode)
            // The checks run in order and the first failure picks the message; enableQrLoginMode
            // is given the code's server URL and runs only once type and version have passed.
            val errorResId = when {
                content == null -> R.string.auth_server_qr_invalid_data
                content.type != QRCodeContent.UNION_GUEST_LOGIN_TYPE -> R.string.auth_server_qr_invalid_type
                content.version != QRCodeContent.SUPPORTED_VERSION -> R.string.auth_server_qr_unsupported_version
                !serverConnectRepository.enableQrLoginMode(content.serverUrl) -> R.string.auth_server_qr_invalid_server_url
                else -> null
            }
            if (content == null || errorResId != null) {
                publish(Label.Error(errorInteractor.getMessageByResId(errorResId ?: R.string.auth_server_qr_invalid_data)))
                return
            }
            // Settings are reloaded after enableQrLoginMode returned true, so the state reflects
            // what the repository holds after it.
            dispatch(Result.Settings(serverConnectRepository.getAppSettings()))
            val authDomain = serverConnectRepository.qrCodeAuth(
                code = content.code,
                terminalId = uniqueDeviceIdRepository.getUniqueDeviceId().id,
                unionAppVersion = uniqueDeviceIdRepository.getUnionAppVersion()
            )
            authMainInteractor.value.saveSignIn(authDomain)
            // Reached only when the code exchange and saving the sign-in succeed; an exception
            // from either leaves qrLogin before this label.
            publish(Label.ShowDocumentMenu)
        }

        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Messages from executor to reducer: Settings replaces the settings and splits off the
     * protocol, while Edited replaces them as they are.
     */
    private sealed class Result {
        data class Settings(val appSettings: AppSettings) : Result()
        data class Edited(val appSettings: AppSettings) : Result()
        data class Protocol(val protocol: String) : Result()
        data class Address(val address: String) : Result()
        data class Loading(val isLoading: Boolean) : Result()
        data class ScannerUnavailableDialog(val isVisible: Boolean) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * Every branch ends in the recompute below, so isNextEnabled is true only for a non-blank
         * address and a non-blank port, whatever message arrived.
         */
        override fun State.reduce(msg: Result): State = when (msg) {
            // The saved address holds the protocol, which the screen shows in its own field.
            is Result.Settings -> {
                // A stored address that starts with an entry of protocolsList gives that protocol
                // and the rest as address; with no match, the current protocol and address are
                // kept.
                val savedProtocol = protocolsList.firstOrNull { msg.appSettings.serverAddress.orEmpty().startsWith(it) }
                copy(
                    appSettings = msg.appSettings,
                    protocol = savedProtocol ?: protocol,
                    address = savedProtocol?.let { msg.appSettings.serverAddress.orEmpty().removePrefix(it) } ?: address
                )
            }
            is Result.Edited -> copy(appSettings = msg.appSettings)
            is Result.Protocol -> copy(protocol = msg.protocol)
            is Result.Address -> copy(address = msg.address)
            is Result.Loading -> copy(isLoading = msg.isLoading)
            is Result.ScannerUnavailableDialog -> copy(isScannerUnavailableDialogVisible = msg.isVisible)
        }.run { copy(isNextEnabled = address.isNotBlank() && !appSettings.port.isNullOrBlank()) }
    }

    /**
     * A null protocol falls back to the first entry of protocolsList, which must not be empty or
     * first() throws.
     */
    private val State.protocolOrDefault: String
        get() = protocol ?: protocolsList.first()
}
