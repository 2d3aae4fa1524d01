package com.pritatro.core.base

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import com.pritatro.core.navigation.DefaultNavigationHandler
import com.pritatro.core.navigation.FragmentResult
import com.pritatro.core.navigation.NavigationCloseable
import com.pritatro.core.navigation.NavigationHandler
import com.pritatro.core.navigation.NavigationLabel
import com.pritatro.core.navigation.ToastScreen
import com.pritatro.core.utils.koinViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

/**
 * A screen whose view is one ComposeView: the store's state, with the window insets, is rendered
 * into it, and the store's labels go to [handleLabel]. The view model comes from Koin by the
 * given qualifier, with the nav args (or, for a screen added outside the graph, its arguments)
 * as its parameter.
 */
abstract class BaseComposeFragment<Intent : Any, State : Any, Label : Any>(
    private val viewModelQualifier: Qualifier
) : Fragment(), NavigationCloseable, ToastScreen {

    open val navArgs: NavArgs? = null

    open val onBackPressedCallback: OnBackPressedCallback? = null

    /** Results that other screens post for this one, keyed by their result code. */
    open val fragmentResultList: List<FragmentResult> = emptyList()

    private val viewModel: BaseViewModel<Intent, State, Label> by koinViewModel(
        qualifier = viewModelQualifier,
        parameters = { parametersOf(navArgs ?: arguments) }
    )

    private val appInsetsStateHolder: AppInsetsStateHolder by inject()

    protected val navigationHandler: NavigationHandler by lazy {
        DefaultNavigationHandler(
            navController = findNavController(),
            supportFragmentManager = requireActivity().supportFragmentManager,
            closeableScreen = this,
            toastScreen = this
        )
    }

    abstract fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets)

    open fun handleLabel(label: Label) {
        if (label is NavigationLabel) navigationHandler.handle(label)
    }

    fun accept(intent: Intent) {
        viewModel.accept(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view as ComposeView
        // Made here, before the collectors start: a store whose parts block while they are built
        // would run the second collector inside the first one's build, with a view model of its own.
        val viewModel = viewModel
        onBackPressedCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }
        fragmentResultList.forEach { result ->
            requireActivity().supportFragmentManager.setFragmentResultListener(
                result.resultCode,
                viewLifecycleOwner
            ) { _, bundle ->
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(result.resultLabel)?.let(result.resultAction)
            }
        }
        // The labels are taken from now on, since the store is already at work (a label sent before
        // anyone collects is lost, and the splash would stay forever); each is handled once the
        // screen has started.
        viewLifecycleOwner.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.label.collect { viewLifecycleOwner.lifecycle.withStarted { handleLabel(it) } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.combine(appInsetsStateHolder.state) { state, insets ->
                    state to insets
                }.collect { (state, insets) -> renderState(state, composeView, insets) }
            }
        }
    }

    override fun close() {
        findNavController().popBackStack()
    }

    override fun getScreenView(): View = requireView()
}
