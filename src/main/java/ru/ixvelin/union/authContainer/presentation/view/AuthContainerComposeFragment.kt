/*
 * Shows one auth step at a time in a child container, moving from server connection to login when
 * the first step finishes and back again on back. It draws the store's permission dialogs in a
 * ComposeView laid over the steps. While the view is started, each new state redraws the dialog
 * and records whether back may leave the flow. onResume feeds a missing permission to the store,
 * and its labels come back as calls into PermissionUtils.
 */
package ru.ixvelin.union.authContainer.presentation.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.utils.koinViewModel
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthContainerModule
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore.Intent
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore.Label
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore.State
import ru.ixvelin.union.authUser.presentation.view.AuthUserComposeFragment
import ru.ixvelin.union.serverConnect.presentation.view.ServerConnectComposeFragment
import ru.ixvelin.union.utils.PermissionUtils
import ru.ixvelin.union.utils.fragment.ChildBackPressedHandler

/**
 * Hosts the two auth steps, server connection and then login, in navigationContainer. Its view
 * model opens the Koin scope that keeps the steps' states while the user moves between them.
 */
class AuthContainerComposeFragment : Fragment(R.layout.fragment_auth_container), AuthContainer, ChildBackPressedHandler {

    private val viewModel by koinViewModel<BaseViewModel<Intent, State, Label>>(AuthContainerModule.AUTH_VIEW_MODEL_QUALIFIER) {
        parametersOf(AuthContainerComposeFragmentArgs.fromBundle(requireArguments()))
    }
    private val permissionUtils by lazy { PermissionUtils(requireActivity()) }
    /**
     * This is a copy of the last state's flag, so onChildBackPressed can decide without reading
     * the store.
     */
    private var isShowBackButton = false

    private val currentStep: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.navigationContainer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model opens the scope that the steps' view models read, so it comes first.
        val states = viewModel.state
        // A step is added only when none exists yet. After recreation the fragment manager
        // restores the child step, and replacing it would send the user back to server connection.
        if (currentStep == null) showStep(ServerConnectComposeFragment())
        // The permission dialogs are drawn over the steps.
        val composeView = ComposeView(requireContext()).also { (view as ViewGroup).addView(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Labels are collected in a sibling coroutine, because the state collection below
                // suspends for as long as it runs.
                launch { viewModel.label.collect(::handleLabel) }
                states.collect { state ->
                    isShowBackButton = state.isShowBackButton
                    // setContent is called again for every state, replacing the dialog's content
                    // with the new state.
                    composeView.setContent {
                        AuthScreen(
                            state = state,
                            onConfirmClickListener = { viewModel.accept(Intent.OnDialogConfirmed) },
                            onDismissedClickListener = { viewModel.accept(Intent.OnDialogDismissed) }
                        )
                    }
                }
            }
        }
    }

    // Checked on each return to the screen, so a permission granted in the settings closes the
    // question.
    override fun onResume() {
        super.onResume()
        if (!permissionUtils.areAllPermissionsGranted()) viewModel.accept(Intent.OnPermissionsDenied)
    }

    private fun handleLabel(label: Label) {
        when (label) {
            Label.OpenAppSettings -> permissionUtils.openAppSettings()
            Label.RequestPermissions -> permissionUtils.requestPermissions()
        }
    }

    private fun showStep(step: Fragment) {
        // The step is replaced rather than added, so the container holds a single step. The
        // transaction is not put on the back stack, so back goes through onChildBackPressed
        // instead.
        childFragmentManager.beginTransaction().replace(R.id.navigationContainer, step).commit()
    }

    // Each step draws its own next button and loading state.
    override fun isButtonEnable(enabled: Boolean) = Unit

    override fun isLoading(isLoading: Boolean) = Unit

    /**
     * Only the server step moves on here; a finished login step is left in place.
     */
    override fun onNextFinished() {
        if (currentStep is ServerConnectComposeFragment) showStep(AuthUserComposeFragment())
    }

    /**
     * A step that does not implement NextClickHandler ignores the host's next button.
     */
    override fun onNextClick() {
        (currentStep as? NextClickHandler)?.onNext()
    }

    override fun onBackClick() = onChildBackPressed()

    /**
     * From login, back returns to server connection. From server connection, back leaves the flow:
     * it pops to the caller when the arguments allowed a back button, and otherwise it finishes
     * the activity.
     */
    override fun onChildBackPressed() {
        when {
            currentStep is AuthUserComposeFragment -> showStep(ServerConnectComposeFragment())
            isShowBackButton -> findNavController().popBackStack()
            else -> requireActivity().finish()
        }
    }
}
