/*
 * Builds the re-login store. A bootstrap action loads the saved login. Each message is a function
 * from state to state that the reducer applies, so the executor can change any field with copy.
 * Sign-in uses the typed password with the saved domain and routes the user by the result.
 * Changing the user logs out first, and errors are reported through handleError as Error labels.
 */
package ru.ixvelin.union.authMain.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore.Intent
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore.Label
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore.State
import ru.ixvelin.union.error.ErrorInteractor

class AuthMainStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val authMainInteractor: AuthMainInteractor
) {

    /**
     * SimpleBootstrapper(Unit) sends one Unit action when the store starts, and that action runs
     * executeAction.
     */
    fun create(): AuthMainStore =
        object : AuthMainStore, Store<Intent, State, Label> by storeFactory.create(
            name = "AuthMainStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::AuthMainExecutor,
            reducer = ReducerImpl
        ) {}

    private inner class AuthMainExecutor :
        BaseExecutor<Intent, Unit, State, (State) -> State, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                // A null login shows as an empty field.
                val login = authMainInteractor.getLogin().orEmpty()
                dispatch { it.copy(login = login) }
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnPasswordChanged -> dispatch {
                    // enabled is recomputed from the new password on every change.
                    it.copy(password = intent.password, enabled = authMainInteractor.validatePassword(intent.password))
                }
                Intent.OnPasswordVisibilityClicked -> dispatch { it.copy(isPasswordVisible = !it.isPasswordVisible) }
                Intent.OnSignInClicked -> signIn(getState())
                // The label is published only after logout returns, so a logout that throws leads
                // to no navigation.
                Intent.OnUserChangeClicked -> catchException {
                    authMainInteractor.logout()
                    publish(Label.ShowAuth(isShowBackButton = false))
                }
                // Opening the server settings keeps the saved user, so back may return here.
                Intent.OnDatabaseSettingsClicked -> publish(Label.ShowAuth(isShowBackButton = true))
            }
        }

        // The saved user signs in again with the saved domain. A code or a new password is asked
        // for on the login step.
        private suspend fun signIn(state: State) {
            dispatch { it.copy(isLoading = true) }
            catchException {
                // An empty saved domain counts as none. For example, "" gives a plain sign-in,
                // while "corp" gives an Active Directory sign-in with that domain.
                val domain = authMainInteractor.getDomain()?.takeIf { it.isNotEmpty() }
                val result = authMainInteractor.signIn(
                    login = state.login,
                    password = state.password,
                    isActiveDirectory = domain != null,
                    domain = domain,
                    verificationCode = null
                )
                // Any result other than Success sends the user to the auth steps with back
                // allowed.
                publish(if (result == AuthMainInteractor.SignInResult.Success) Label.ShowDocumentMenu else Label.ShowAuth(isShowBackButton = true))
            }
            // This line sits outside catchException, so the reset also runs after a sign-in
            // failure handled there.
            dispatch { it.copy(isLoading = false) }
        }

        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Each message is applied to the current state. For example, the visibility toggle's message
     * maps false to true.
     */
    private object ReducerImpl : Reducer<State, (State) -> State> {
        override fun State.reduce(msg: (State) -> State): State = msg(this)
    }
}
