/*
 * Hosts the blind-inventories screen. It renders each store State through BlindInventoriesScreen
 * and turns user actions, including the system back button, into store Intents via accept. The
 * view model is looked up by the qualifier registered in BlindInventoriesModule.
 */
package ru.ixvelin.union.blindInventories.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.blindInventories.BlindInventoriesModule
import ru.ixvelin.union.blindInventories.presentation.store.BlindInventoriesStore

class BlindInventoriesComposeFragment : BaseComposeFragment<
    BlindInventoriesStore.Intent,
    BlindInventoriesStore.State,
    BlindInventoriesStore.Label,
>(viewModelQualifier = BlindInventoriesModule.BLIND_INVENTORIES_VIEW_MODEL_QUALIFIER) {

    /**
     * Built lazily on first use and enabled from creation, it sends system back to the same
     * OnBackClicked intent as the on-screen back listener.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(BlindInventoriesStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: BlindInventoriesStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Replaces the composable content each time a state is rendered.
        composeView.setContent {
            BlindInventoriesScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(BlindInventoriesStore.Intent.OnBackClicked) },
                onInventoryClickListener = { accept(BlindInventoriesStore.Intent.OnInventoryClicked(it)) },
                onLoadNext = { accept(BlindInventoriesStore.Intent.OnLoadNext) }
            )
        }
    }
}
