package ru.ixvelin.union.authUser.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.authMain.domain.AuthMainInteractor.SignInResult
import ru.ixvelin.union.authUser.domain.AuthUserInteractor
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore.Intent
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore.Label
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore.State
import ru.ixvelin.union.authUser.presentation.view.CodeLength
import ru.ixvelin.union.domain.domain.DomainInteractor
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository

class AuthUserStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val authMainInteractor: AuthMainInteractor,
    private val authUserInteractor: AuthUserInteractor,
    private val domainInteractor: DomainInteractor,
    private val serverConnectRepository: ServerConnectRepository,
    private val savedState: State?
) {

    fun create(): AuthUserStore =
        object : AuthUserStore, Store<Intent, State, Label> by storeFactory.create(
            name = "AuthUserStore",
            initialState = savedState ?: State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::AuthUserExecutor,
            reducer = ReducerImpl
        ) {}

    private inner class AuthUserExecutor :
        BaseExecutor<Intent, Unit, State, (State) -> State, Label>(coreDispatchers.uiImmediate) {

        // The server may have changed on the first step, so its settings are read on every visit;
        // the saved login and domain only fill fields that are still empty.
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                val settings = serverConnectRepository.getAppSettings()
                val savedLogin = authMainInteractor.getLogin().orEmpty()
                val savedDomain = authMainInteractor.getDomain()?.takeIf { it.isNotEmpty() }
                update(getState) {
                    it.copy(
                        serverAddress = "${settings.serverAddress}:${settings.port}",
                        isOnlineMode = settings.isOnlineMode,
                        login = it.login.ifEmpty { savedLogin },
                        selectedDomain = it.selectedDomain ?: savedDomain
                    )
                }
                // A server without Active Directory answers these calls with an error; the login
                // form then stays without domains.
                val useDomains = runCatching { domainInteractor.getUseDomainsFlag() }.getOrDefault(false)
                val domains = if (useDomains) runCatching { domainInteractor.getDomains() }.getOrDefault(emptyList()) else emptyList()
                update(getState) { it.copy(useDomainsFlag = useDomains && domains.isNotEmpty(), domains = domains) }
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnLoginChanged -> update(getState) { it.copy(login = intent.login) }
                is Intent.OnPasswordChanged -> update(getState) { it.copy(password = intent.password) }
                Intent.OnPasswordVisibilityClicked -> update(getState) { it.copy(isPasswordVisible = !it.isPasswordVisible) }
                Intent.OnActiveDirectoryChanged -> update(getState) { it.copy(isActiveDirectory = !it.isActiveDirectory) }
                Intent.OnSyncFilesFlagChanged -> update(getState) { it.copy(syncFiles = !it.syncFiles) }
                is Intent.OnDomainChanged -> update(getState) { it.copy(selectedDomain = intent.domain) }
                Intent.OnNextClicked -> loading(getState) { signIn(getState) }
                is Intent.OnCodeChange -> update(getState) {
                    it.copy(verificationCode = intent.code.filter(Char::isDigit).take(CodeLength))
                }
                // An entered code completes the sign-in; without one, the server is asked to send
                // a code again.
                Intent.OnGetCode -> loading(getState) {
                    val state = getState()
                    if (!state.verificationCode.isNullOrEmpty()) signIn(getState)
                    else authMainInteractor.getVerificationCode(
                        login = state.login,
                        password = state.password,
                        domain = state.domainOrNull,
                        verificationCode = null,
                        isActiveDirectory = state.isActiveDirectory
                    )
                }
                Intent.OnDismissDialog -> update(getState) { it.copy(dialogType = AlertType.NONE, verificationCode = null) }
                is Intent.OnOldPasswordChanged -> update(getState) { it.copy(oldPassword = intent.password) }
                is Intent.OnNewPasswordChanged -> update(getState) { it.copy(newPassword = intent.password) }
                is Intent.OnNewPasswordRepeatChanged -> update(getState) { it.copy(newPasswordRepeat = intent.password) }
                Intent.OnPasswordChangeVisibilityClicked -> update(getState) { it.copy(isOldPasswordVisible = !it.isOldPasswordVisible) }
                Intent.OnNewPasswordVisibilityClicked -> update(getState) { it.copy(isNewPasswordVisible = !it.isNewPasswordVisible) }
                Intent.OnNewPasswordRepeatVisibilityClicked -> update(getState) { it.copy(isNewPasswordRepeatVisible = !it.isNewPasswordRepeatVisible) }
                Intent.OnChangePasswordClicked -> changePassword(getState)
            }
        }

        private fun update(getState: () -> State, change: (State) -> State) {
            dispatch { state ->
                change(state).run {
                    copy(isNextEnabled = !isLoading && authUserInteractor.validateLogin(login) && authUserInteractor.validatePassword(password))
                }
            }
            publish(Label.ChangeEnable(getState().isNextEnabled))
        }

        private suspend fun loading(getState: () -> State, block: suspend () -> Unit) {
            update(getState) { it.copy(isLoading = true) }
            publish(Label.ParentLoading(true))
            catchException(block)
            update(getState) { it.copy(isLoading = false) }
            publish(Label.ParentLoading(false))
        }

        private suspend fun signIn(getState: () -> State) {
            val state = getState()
            val result = authMainInteractor.signIn(
                login = state.login,
                password = state.password,
                isActiveDirectory = state.isActiveDirectory,
                domain = state.domainOrNull,
                verificationCode = state.verificationCode?.takeIf { it.isNotEmpty() }
            )
            when (result) {
                SignInResult.Success -> signedIn(state)
                SignInResult.TemporaryPassword -> update(getState) {
                    it.copy(dialogType = AlertType.CHANGE_PASSWORD, oldPassword = it.password, changePasswordError = null)
                }
                SignInResult.VerificationCodeRequired -> update(getState) { it.copy(dialogType = AlertType.SHOW_INFO) }
            }
        }

        // Offline work needs the server's data on the device first.
        private fun signedIn(state: State) {
            dispatch { it.copy(dialogType = AlertType.NONE, verificationCode = null) }
            publish(if (state.isOnlineMode) Label.ShowDocumentMenu else Label.ShowDbSync)
        }

        private suspend fun changePassword(getState: () -> State) {
            val state = getState()
            if (state.newPassword != state.newPasswordRepeat || !authUserInteractor.validatePassword(state.newPassword)) {
                update(getState) { it.copy(changePasswordError = errorInteractor.getMessageByResId(R.string.auth_user_passwords_mismatch)) }
                return
            }
            loading(getState) {
                try {
                    authUserInteractor.changePassword(state.login, state.oldPassword, state.newPassword)
                } catch (e: Exception) {
                    update(getState) { it.copy(changePasswordError = errorInteractor.getTextMessage(e)) }
                    return@loading
                }
                // The new password is the one to remember from now on.
                update(getState) { it.copy(password = state.newPassword, oldPassword = "", newPassword = "", newPasswordRepeat = "") }
                signedIn(getState())
            }
        }

        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private object ReducerImpl : Reducer<State, (State) -> State> {
        override fun State.reduce(msg: (State) -> State): State = msg(this)
    }

    private val State.domainOrNull: String?
        get() = selectedDomain.takeIf { isActiveDirectory }
}
