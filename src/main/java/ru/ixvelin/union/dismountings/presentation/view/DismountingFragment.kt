/*
 * Draws the dismounting list in Compose from each state the base fragment passes to renderState.
 */
package ru.ixvelin.union.dismountings.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.dismountings.DismountingModule
import ru.ixvelin.union.dismountings.presentation.store.DismountingStore

/**
 * The dismounting list; the qualifier selects the view model that DismountingModule binds.
 */
class DismountingFragment : BaseComposeFragment<DismountingStore.Intent, DismountingStore.State, DismountingStore.Label>(
    DismountingModule.DISMOUNTING_VIEW_MODEL_QUALIFIER
) {
    /**
     * Each call replaces the whole Compose content with one built from the given state and insets.
     */
    override fun renderState(state: DismountingStore.State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            // ::accept sends the screen's intents back into the base fragment.
            DismountingsScreen(state, appInsets, ::accept)
        }
    }
}
