/*
 * Hosts the label type list in a Compose view. Each new state is drawn by LabelTypeScreen. Every
 * UI callback, including the system back button, becomes an intent that is passed to accept.
 */
package ru.ixvelin.union.labelType.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.labelType.LabelTypeModule
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore.Intent
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore.Label
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore.State

class LabelTypeComposeFragment : BaseComposeFragment<Intent, State, Label>(LabelTypeModule.LABEL_TYPE_VIEW_MODEL_QUALIFIER) {

    /**
     * Lazy, so the callback is created once, on first use. It is enabled from the start and sends
     * system back as the same intent as the toolbar back button.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = accept(Intent.OnBackClicked)
        }
    }

    /**
     * Sets new content on each state, so the callbacks are rebuilt every time.
     */
    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            LabelTypeScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onItemClickListener = { accept(Intent.OnItemClicked(it.id)) },
                onSearchTextChanged = { accept(Intent.OnSearchTextChanged(it)) },
                onSearchClickListener = { accept(Intent.OnSearchClicked) },
                onLoadNext = { accept(Intent.OnLoadNext) }
            )
        }
    }
}
