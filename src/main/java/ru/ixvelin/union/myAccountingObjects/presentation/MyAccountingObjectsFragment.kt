/*
 * Renders the accounting-objects store as a Compose screen. renderState receives a state and the
 * app insets and makes the screen the view's content. The screen gets the fragment's accept as its
 * callback, so user actions go back from the UI as intents.
 */
package ru.ixvelin.union.myAccountingObjects.presentation

import androidx.compose.ui.platform.ComposeView

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.myAccountingObjects.MyAccountingObjectsModule

class MyAccountingObjectsFragment :
    BaseComposeFragment<MyAccountingObjectsStore.Intent, MyAccountingObjectsStore.State, MyAccountingObjectsStore.Label>(
        MyAccountingObjectsModule.MY_ACCOUNTING_OBJECTS_VIEW_MODEL_QUALIFIER
    ) {

    override fun renderState(
        state: MyAccountingObjectsStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each call replaces the view's whole content with a screen built from the given state.
        composeView.setContent {
            MyAccountingObjectsScreen(
                state,
                appInsets,
                this::accept
            )
        }
    }
}
