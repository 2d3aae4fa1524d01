/*
 * Renders the count sheet in Compose and forwards the screen's two callbacks to the store: the raw
 * field text as OnCountChanged, which is parsed only in the store, and the accept button as
 * OnAcceptClicked. The base sheet finds its view model by the count module's qualifier.
 */
package ru.ixvelin.union.selectCount.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import ru.ixvelin.union.selectCount.SelectCountModule
import ru.ixvelin.union.selectCount.presentation.store.SelectCountStore.Intent
import ru.ixvelin.union.selectCount.presentation.store.SelectCountStore.Label
import ru.ixvelin.union.selectCount.presentation.store.SelectCountStore.State

class SelectCountComposeFragment :
    BaseComposeBottomSheet<Intent, State, Label>(SelectCountModule.SELECT_COUNT_VIEW_MODEL_QUALIFIER) {

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            SelectCountScreen(
                state = state,
                appInsets = appInsets,
                onAcceptClickListener = { accept(Intent.OnAcceptClicked) },
                onCountChanged = { accept(Intent.OnCountChanged(it)) }
            )
        }
    }
}
