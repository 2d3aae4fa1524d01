/*
 * Renders the login step inside an auth container parent, and maps every AuthUserScreen callback
 * to a store intent. Next and Back on the screen are not sent to the store directly. They go to
 * the parent AuthContainer, which calls onNext to send OnNextClicked. The store's ChangeEnable and
 * ParentLoading labels are passed up to the container so it can enable its button and show
 * loading. Other labels go to the base fragment.
 */
package ru.ixvelin.union.authUser.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.authContainer.presentation.view.AuthContainer
import ru.ixvelin.union.authContainer.presentation.view.NextClickHandler
import ru.ixvelin.union.authUser.AuthUserModule
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore.Intent
import ru.ixvelin.union.design.feature.authUser.AuthUserCallbacks
import ru.ixvelin.union.utils.fragment.ChildBackPressedHandler

/**
 * The login step of the auth container.
 */
class AuthUserComposeFragment : BaseComposeFragment<Intent, AuthUserStore.State, AuthUserStore.Label>(AuthUserModule.AUTHUSER_VIEW_MODEL_QUALIFIER), NextClickHandler {

    /**
     * The callback is enabled from the start and hands back presses to the parent. If the parent
     * is not a ChildBackPressedHandler, the press is consumed and nothing else happens.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (parentFragment as? ChildBackPressedHandler)?.onChildBackPressed()
            }
        }
    }

    /**
     * Each state builds a new callbacks object. Only the sign-in and back callbacks go to the
     * parent; all the others become store intents.
     */
    override fun renderState(state: AuthUserStore.State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            AuthUserScreen(
                state = state,
                appInsets = appInsets,
                callbacks = AuthUserCallbacks(
                    onLoginChanged = { accept(Intent.OnLoginChanged(it)) },
                    onDomainSelected = { accept(Intent.OnDomainChanged(it)) },
                    onPasswordChanged = { accept(Intent.OnPasswordChanged(it)) },
                    onPasswordVisibilityClick = { accept(Intent.OnPasswordVisibilityClicked) },
                    onActiveDirectoryChanged = { accept(Intent.OnActiveDirectoryChanged) },
                    onSyncFilesChanged = { accept(Intent.OnSyncFilesFlagChanged) },
                    onVerificationCodeChanged = { accept(Intent.OnCodeChange(it)) },
                    onSendVerificationCodeClick = { accept(Intent.OnGetCode) },
                    onVerificationCodeDismiss = { accept(Intent.OnDismissDialog) },
                    onTemporaryOldPasswordChanged = { accept(Intent.OnOldPasswordChanged(it)) },
                    onTemporaryNewPasswordChanged = { accept(Intent.OnNewPasswordChanged(it)) },
                    onTemporaryNewPasswordRepeatChanged = { accept(Intent.OnNewPasswordRepeatChanged(it)) },
                    onTemporaryOldPasswordVisibilityClick = { accept(Intent.OnPasswordChangeVisibilityClicked) },
                    onTemporaryNewPasswordVisibilityClick = { accept(Intent.OnNewPasswordVisibilityClicked) },
                    onTemporaryNewPasswordRepeatVisibilityClick = { accept(Intent.OnNewPasswordRepeatVisibilityClicked) },
                    onChangeTemporaryPasswordClick = { accept(Intent.OnChangePasswordClicked) },
                    onBackClick = { (parentFragment as? AuthContainer)?.onBackClick() },
                    onSignInClick = { (parentFragment as? AuthContainer)?.onNextClick() }
                )
            )
        }
    }

    /**
     * The container calls this when its Next action fires; the store then runs sign-in.
     */
    override fun onNext() {
        accept(Intent.OnNextClicked)
    }

    /**
     * ChangeEnable and ParentLoading do nothing if the parent is not an AuthContainer.
     */
    override fun handleLabel(label: AuthUserStore.Label) {
        when (label) {
            is AuthUserStore.Label.ChangeEnable -> (parentFragment as? AuthContainer)?.isButtonEnable(label.enabled)
            is AuthUserStore.Label.ParentLoading -> (parentFragment as? AuthContainer)?.isLoading(label.isLoading)
            else -> super.handleLabel(label)
        }
    }
}
