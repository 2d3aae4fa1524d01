/*
 * Hosts the mounting screen in a Compose fragment whose view model is found through the mounting
 * qualifier; each rendered state replaces the view's whole content.
 */
package ru.ixvelin.union.mountings.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.mountings.MountingModule
import ru.ixvelin.union.mountings.presentation.store.MountingStore

class MountingFragment : BaseComposeFragment<MountingStore.Intent, MountingStore.State, MountingStore.Label>(
    MountingModule.MOUNTING_VIEW_MODEL_QUALIFIER
) {
    override fun renderState(state: MountingStore.State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            // The accept reference lets the screen send MountingStore intents back through the
            // fragment.
            MountingsScreen(state, appInsets, ::accept)
        }
    }
}
