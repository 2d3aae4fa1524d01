/*
 * Shows the choose sheet as a Compose bottom sheet: rendering a state replaces the sheet's content
 * with InventoryChooseScreen, and a tapped action goes back to the store as OnActionClicked.
 */
package ru.ixvelin.union.inventoryChoose.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import ru.ixvelin.union.inventoryChoose.InventoryChooseModule
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseStore.Intent
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseStore.Label
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseStore.State

class InventoryChooseComposeFragment :
    BaseComposeBottomSheet<Intent, State, Label>(InventoryChooseModule.INVENTORYCHOOSE_VIEW_MODEL_QUALIFIER) {

    /**
     * The click lambda wraps the action type in an intent, so the screen never talks to the store
     * directly.
     */
    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            InventoryChooseScreen(
                state = state,
                appInsets = appInsets,
                onActionClickListener = { accept(Intent.OnActionClicked(it)) }
            )
        }
    }
}
