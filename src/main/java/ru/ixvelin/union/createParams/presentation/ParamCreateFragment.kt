/*
 * Shows a Compose screen for creating a parameter, driven by a store through the base fragment's
 * intent, state and label types. Each state is drawn by ParamCreateStore, and the UI's back, edit
 * and create callbacks, plus system back, go to the store as intents through accept.
 */
package ru.ixvelin.union.createParams.presentation

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavArgsLazy
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.createParams.CreateParamModule

class ParamCreateFragment :
    BaseComposeFragment<CreateParamStore.Intent, CreateParamStore.State, CreateParamStore.Label>(
        CreateParamModule.CREATE_PARAM_VIEW_MODEL_QUALIFIER
    ) {
    companion object {
        const val CREATE_PARAM_RESULT_CODE = "create param result code"
        const val CREATE_PARAM_RESULT = "create param result"
    }

    /**
     * Arguments are read lazily from the fragment's bundle, so reading navArgs before arguments
     * are set throws IllegalStateException.
     */
    private val navArgsLazy: NavArgsLazy<ParamCreateFragmentArgs> =
        NavArgsLazy(ParamCreateFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    override val navArgs: ParamCreateFragmentArgs by navArgsLazy
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        // Enabled from creation, so system back becomes an OnBackClicked intent and the store
        // decides what happens.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(CreateParamStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: CreateParamStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each new state calls setContent again, replacing the previous content.
        composeView.setContent {
            ParamCreateStore(
                state,
                appInsets,
                { accept(CreateParamStore.Intent.OnBackClicked) },
                { accept(CreateParamStore.Intent.OnParamChanged(it)) },
                { accept(CreateParamStore.Intent.OnCreateClicked) }
            )
        }

    }
}
